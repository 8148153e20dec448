/*
 * Turns the deep link source given at construction into either a navigation request or an error
 * message, published through a state flow. Creating the view model starts one coroutine that
 * branches on the source kind. Firebase links are resolved to a URI, matched against two https
 * path patterns, and then handled the same way as direct post or chat links. The post, chat and
 * magic-link handlers check the user's login or registration, load data through injected services
 * and may change the active channel. The state starts as Processing and is replaced by the outcome
 * when the coroutine finishes or throws.
 */
package io.brasarel.app.ui.deeplinks

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDeepLinkRequest
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import io.brasarel.app.R.string
import io.brasarel.config.Configuration
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.data.api.chat.ChatsApi
import io.brasarel.sdk.v2.data.api.content.ContentService
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import io.brasarel.sdk.v2.domain.usecases.user.IsLoggedIn
import io.brasarel.sdk.v2.domain.usecases.user.IsUserRegistered
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeepLinksViewModel(
        private val source: DeepLinkSource,
        application: Application,
) : AndroidViewModel(application), KoinComponent {
    /**
     * Each dependency is resolved lazily through Koin on first access, so a missing binding only
     * fails when a handler first uses it.
     */
    private val postRepo: ContentRepository by inject()
    private val config: Configuration by inject()
    private val chatApi: ChatsApi by inject()
    private val channelsApi: ContentService by inject()
    private val isUserRegistered: IsUserRegistered by inject()
    private val isUserLoggedIn: IsLoggedIn by inject()
    private val signIn: SignInOld by inject()
    private val saveActiveChannel: SaveActiveChannel by inject()

    /**
     * Observers wait on this until it leaves Processing; after that it holds a single Processed or
     * Failed value.
     */
    private val _state = MutableStateFlow<State>(State.Processing)
    val state = _state.asStateFlow()

    sealed class State {
        object Processing : State()

        data class Processed(val destination: NavDeepLinkRequest) : State()

        data class Failed(val message: String) : State()
    }

    /**
     * Each lambda gets the named path arguments and returns null unless every id parses as a Long.
     * For example, channel "12" with story "x" gives a null storyId, so the lambda returns null.
     */
    private val deepLinkMatcher = UriMatcher("deeplinks.example").apply {
        register("https", "p/:channel/:story/:post") { args ->
            val channelId = args["channel"]?.toLongOrNull()
            val storyId = args["story"]?.toLongOrNull()
            val postId = args["post"]?.toLongOrNull()
            if (channelId != null && storyId != null && postId != null) {
                DeepLinkSource.Content.Posts(channelId, storyId, postId)
            } else {
                null
            }
        }
        register("https", "c/:channel/:chat") { args ->
            val channelId = args["channel"]?.toLongOrNull()
            val chatId = args["chat"]?.toLongOrNull()
            if (channelId != null && chatId != null) {
                DeepLinkSource.Content.Chat(channelId, chatId)
            } else {
                null
            }
        }
    }

    /**
     * The work runs once per view model instance, driven by the constructor's source.
     */
    init {
        process()
    }

    /**
     * Any exception not caught inside the handlers, such as one from getPost or signIn's save
     * step, ends here and becomes the generic "Unknown error" failure.
     */
    private fun process() = viewModelScope.launch(
            context = CoroutineExceptionHandler { _, e ->
                e.printStackTrace()
                _state.value = "Unknown error".failure()
            }
    ) {
        val result = when (val src = source) {
            is DeepLinkSource.Firebase -> processFirebaseLink(src)
            is DeepLinkSource.Content.Posts -> handlePostDeeplink(src.channelId, src.storyId, src.postId)
            is DeepLinkSource.Content.Chat -> handleChatDeeplink(src.channelId, src.chatId)
            is DeepLinkSource.MagicLink -> handleMagicLink(src.magicLink)
            DeepLinkSource.Unknown -> "Unknown deeplink source".failure()
        }
        _state.value = result
    }

    /**
     * A Firebase failure, a null link and a URI that matches no pattern all produce the same
     * failure message. The when expression below lists only Posts and Chat, the two kinds the
     * matcher's lambdas return.
     */
    private suspend fun processFirebaseLink(source: DeepLinkSource.Firebase): State {
        val uri = getDeeplinkFromFirebase(source) ?: return "Failed to process deeplink".failure()
        val content = deepLinkMatcher.match(uri) ?: return "Failed to process deeplink".failure()
        return when (content) {
            is DeepLinkSource.Content.Posts -> handlePostDeeplink(content.channelId, content.storyId, content.postId)
            is DeepLinkSource.Content.Chat -> handleChatDeeplink(content.channelId, content.chatId)
        }
    }

    /**
     * Bridges the Firebase task callbacks into a suspend call. A task failure resumes with null,
     * and so does a successful result that carries no link data.
     */
    private suspend fun getDeeplinkFromFirebase(source: DeepLinkSource.Firebase): Uri? =
        suspendCoroutine { continuation ->
            Firebase
                .dynamicLinks
                .getDynamicLink(Uri.parse("https://deeplinks.example/${source.id}"))
                .addOnFailureListener {
                    continuation.resume(null)
                }
                .addOnSuccessListener {
                    continuation.resume(it?.link)
                }
        }

    /**
     * A user who is not logged in is sent to Splash rather than given an error. Otherwise the post
     * must load and its channel must appear in the loaded channel list.
     */
    private suspend fun handlePostDeeplink(channelId: Long, storyId: Long, postId: Long): State {
        if (!isUserLoggedIn()) {
            return Deeplinks.Splash().processed()
        }

        val loadedPost = postRepo.getPost(storyId, postId) ?: return "Failed to process deeplink".failure()

        val channels = postRepo.api.loadChannels(false, true)
        if (channels.none {
                it.id == channelId
            }) {
            return "Failed to process deeplink".failure()
        }

        // The post's content type picks the screen. Text maps to the Editorial destination, and
        // only Thread also needs the channel id.
        val destinationReq = when (loadedPost.post.content) {
            is PostTableContent.Article   -> Deeplinks.Posts.Article(storyId, postId)
            is PostTableContent.Audio     -> Deeplinks.Posts.Audio(storyId, postId)
            is PostTableContent.Gallery   -> Deeplinks.Posts.Gallery(storyId, postId)
            is PostTableContent.Pdf       -> Deeplinks.Posts.Pdf(storyId, postId)
            is PostTableContent.Social    -> Deeplinks.Posts.Social(storyId, postId)
            is PostTableContent.Text      -> Deeplinks.Posts.Editorial(storyId, postId)
            is PostTableContent.Video     -> Deeplinks.Posts.Video(storyId, postId)
            is PostTableContent.Thread    -> Deeplinks.Posts.Thread(channelId, storyId, postId)
            is PostTableContent.RichTextPost -> Deeplinks.Posts.RichText(storyId, postId)
        }

        // The active channel is changed only after every check has passed, so a failed link leaves
        // it untouched.
        Brasarel.activeChannel = channelId
        return destinationReq.processed()
    }

    /**
     * The checks run in this order: chat feature enabled, user registered, chat loads (any
     * exception counts as a load error), chat not private.
     */
    private suspend fun handleChatDeeplink(channelId: Long, chatId: Long): State {
        if (!config.chat.isEnabled()) {
            return string.error_chat_deeplink_chat_is_disabled.failure()
        }
        if (!Brasarel.isUserRegistered()) {
            return string.error_chat_deeplink_demo_user.failure()
        }
        val chat = runCatching {
            chatApi.getChat(channelId, chatId)
        }.getOrNull()
                ?: return string.error_chat_deeplink_chat_load_error.failure()
        if (chat.accessType == "private") {
            return string.error_chat_deeplink_chat_is_private.failure()
        }

        // The chat's own channel takes precedence over the channel in the link. For example, link
        // channel 3 with chat.channelId 8 means channel 8 is searched for.
        val chatChannelId = chat.channelId ?: channelId

        // If loading the channels fails, this yields null, the same result as a channel that is
        // not found.
        val channel = runCatching {
            channelsApi.getChannels(false, false)
        }.getOrNull()?.find {
            it.id == chatChannelId
        }
        // This switch happens before the access check below, so a link to a banned chat can still
        // change the active channel.
        if (channel != null && channel.id != Brasarel.activeChannel) {
            Brasarel.activeChannel = channel.id
        }

        // A missing channel is an error only when the chat named its own channel. A channel that
        // came from the link is allowed to be absent.
        if (channel == null && chat.channelId != null) {
            return string.error_chat_deeplink_channel_access_error.failure()
        }
        // A null access value opens the chat details screen, "banned" fails, and any other value
        // opens the chat itself.
        return when (chat.access) {
            null     -> Deeplinks.ChatDetails(chatId).processed()
            "banned" -> "Failed to open chat".failure()
            else     -> Deeplinks.Chat(chatId).processed()
        }

    }

    /**
     * Magic links are refused for users who are already registered. A sign-in exception or a null
     * channel list is reported as unknown credentials.
     */
    private suspend fun handleMagicLink(magicLink: String): State {
        if (isUserRegistered()) {
            return "Already logged in".failure()
        }
        val channels = runCatching {
            val (_, channels) =  signIn(SignInOld.Method.MagicLink(magicLink))
            channels
        }.getOrNull() ?: return string.brasarel_error_unknown_credentials.failure()

        // The range 0..0 matches exactly zero channels. With one or more channels the first is
        // saved as active; a single channel opens Main, and more than one opens the channel
        // picker.
        return when (channels.size) {
           in 0..0 -> string.empty_channel_list.failure()
           1 -> {
               saveActiveChannel.invoke(channels.first().id)
               Deeplinks.Main.Open().processed()
            }
           else -> {
                saveActiveChannel.invoke(channels.first().id)
                Deeplinks.SelectChannelsList().processed()
            }
        }
    }

    private fun String.failure() = State.Failed(this)

    /**
     * This overload treats the Int as a string resource id and resolves it through the application
     * context.
     */
    private fun Int.failure() = State.Failed(getApplication<Application>().getString(this))

    private fun NavDeepLinkRequest.processed() = State.Processed(this)
}
