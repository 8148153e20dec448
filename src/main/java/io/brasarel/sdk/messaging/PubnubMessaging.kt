/*
 * Runs the signed-in user's realtime chat over a Messaging client that is created lazily: connect
 * builds it once under a mutex, and the public calls go through connect before they publish,
 * subscribe or fetch. Incoming messages and message actions pass from the SubscribeCallback
 * listener into coroutines on an IO scope. A second mutex makes those coroutines write to the
 * database one at a time, presence feeds the typing manager, and connection states feed the status
 * flow. Joining and leaving combine server calls, local table updates and subscription changes,
 * and attachments go through a file transcoder before a multipart upload.
 */
package io.brasarel.sdk.messaging

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import io.kit.base.extentions.SpecUri
import io.kit.base.extentions.toSpec
import io.brasarel.messaging.Messaging
import io.brasarel.messaging.beans.user.ServiceEvent
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.chat.data.api.ChatRemote
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.tables.ChatUserInfo
import io.brasarel.sdk.data.db.tables.ReceiptsEntity
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.repo.MembersRepository
import io.brasarel.sdk.messaging.actions.fetchMessages
import io.brasarel.sdk.messaging.apis.AttachmentService
import io.brasarel.sdk.messaging.apis.BrasarelChatApi
import io.brasarel.sdk.messaging.events.ChatReadReceiptsEvent
import io.brasarel.sdk.messaging.events.Event
import io.brasarel.sdk.messaging.events.messages.DeleteMessageEvent
import io.brasarel.sdk.messaging.events.messages.MessageEvent
import io.brasarel.sdk.messaging.internal.TypingPresence
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody
import io.brasarel.sdk.messaging.internal.toPresence
import io.brasarel.sdk.messaging.utils.await
import io.brasarel.sdk.messaging.utils.json
import io.brasarel.sdk.models.MessageReaction
import io.brasarel.sdk.other.opt
import io.brasarel.sdk.other.optString
import io.brasarel.sdk.util.FileTranscoder
import io.brasarel.sdk.util.TranscodingError
import io.brasarel.sdk.util.TranscodingResult
import io.brasarel.sdk.util.TranscodingSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The signed-in user's realtime chat: connects on first use with the keys of the chats response,
 * subscribes the followed chats and the user's service channel, and keeps what arrives in the chat
 * tables.
 */
class PubnubMessaging(
    val context: Context,
    val db: AppDatabase,
    val chatRepo: ChatRepository,
    val membersRepo: MembersRepository,
    val api: ChatRemote,
    private val attachments: AttachmentService,
    private val chatApi: BrasarelChatApi,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later incoming events
     * and uploads can still start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes connect, so concurrent first calls build only one client.
     */
    private val connection = Mutex()
    /**
     * Shared by the message and message-action handlers, so their database writes never
     * interleave.
     */
    private val incoming = Mutex()
    /**
     * Assigned only inside connect while the connection lock is held, and null until the first
     * connect succeeds.
     */
    private var pubnub: Messaging? = null
    private val userService = UserService()
    private val serviceEvents = ServiceEventHandler()
    val typing = TypingManager()

    /**
     * Starts as Disconnected, and only the listener's status callback changes it.
     */
    val status = MutableStateFlow(MessagingStatus.Disconnected)

    /**
     * Throws IllegalStateException if used before connect has succeeded, so paths that may run
     * first call connect instead.
     */
    val mPubNub: Messaging get() = checkNotNull(pubnub) { "Messaging is not connected" }

    /** Connects once: stores the user's chats and subscribes them from now on. */
    suspend fun connect(): Messaging = connection.withLock {
        // If getMe returns null or loadChats throws, pubnub stays null and the next call starts
        // over.
        pubnub ?: run {
            val me = checkNotNull(Brasarel.getMe()) { "No signed-in user" }
            val (chats, keys) = chatRepo.loadChats()
            // The user row is always written with key 1L, so every connect writes to that same
            // key.
            db.userInfoDao().insert(ChatUserInfo(1L, me.id, me.name.orEmpty(), me.avatar))
            Messaging(keys, me.id, Brasarel.configuration.api_host).also {
                // The listener is added before either subscribe, so events from those
                // subscriptions reach it.
                it.addListener(listener)
                it.subscribeUser()
                it.subscribe(chats.map { chat -> chat.id }, Timetoken.now().timetoken)
                pubnub = it
            }
        }
    }

    /** Joins the chat on the server and opens it; gives the chat id. */
    suspend fun joinChat(chatId: Long): Result<Long> =
        runCatching { connect(); chatRepo.joinChat(chatId) }.mapCatching { joinChatSync(chatId).getOrThrow(); chatId }

    /**
     * If connect fails, leaveChatSync is skipped; a failure of leaveChatSync is rethrown inside
     * mapCatching, so either way the caller gets a failed Result.
     */
    suspend fun leaveChat(chatId: Long): Result<Unit> =
        runCatching { connect() }.mapCatching { leaveChatSync(chatId).getOrThrow() }

    /** Stores a page of the chat's history older than the timetoken; gives its size. */
    suspend fun loadHistory(chatId: Long, timetoken: Long): Int {
        // A chat that came after the connection, such as a new direct chat, is subscribed as it opens.
        connect().run { if (Descriptor.CHAT.descriptor(chatId) !in pubnub.subscribedChannels) subscribe(listOf(chatId)) }
        // Delegates to the top-level loadHistory action and passes this instance as its first
        // argument.
        return io.brasarel.sdk.messaging.actions.loadHistory(this, chatId, timetoken)
    }

    /** Publishes a text message; it comes back through the subscription. Gives its timetoken. */
    suspend fun sendMessage(chatId: Long, text: String): Long {
        // Connecting first makes mPubNub below non-null.
        connect()
        val me = Brasarel.getMe()
        // With no signed-in user, the author id and name are null rather than the call failing.
        val message = mapOf("type" to "text", "text" to text, "chatId" to chatId, "author" to mapOf("id" to me?.id, "name" to me?.name))
        return mPubNub.publish(Descriptor.CHAT.descriptor(chatId), message).await().timetoken
    }

    /**
     * Only reorders the arguments for the private extension, which starts the work and returns at
     * once; outcomes reach the caller only through onFail.
     */
    fun postAttachment(chatId: Long, body: PostAttachmentBody, onFail: (Throwable) -> Unit) = postAttachment(body, chatId, onFail)

    suspend fun setTyping(chatId: Long, isTyping: Boolean) = typing.sendTyping(connect(), chatId, isTyping)

    /** The user read the chat up to the message: other members see it on read-receipts.<chatId>. */
    suspend fun markRead(chatId: Long, messageId: Long) {
        val receipt = mapOf("serviceType" to "readReceipt", "chatId" to chatId, "lastReadMessage" to messageId)
        connect().publish(Descriptor.CHAT_RECEIPTS.descriptor(chatId), receipt).await()
    }

    /**
     * A new reactions service is built for each call around the connected client and the actions
     * table.
     */
    suspend fun postReaction(chatId: Long, messageId: Long, reaction: MessageReaction) =
        MessageReactionsService(connect(), db.actionsDao()).postReactions(chatId, messageId, reaction)

    /**
     * The server call runs first, so if it throws, the local chat row keeps its old push setting.
     */
    suspend fun toglePushNotifications(chatId: Long, enabled: Boolean) {
        chatApi.enablePushNotifications(chatId, JsonObject().apply { addProperty("receivePushes", enabled) })
        db.chatsDao().updateOne(chatId, PushNotificationToggle(enabled))
    }

    /**
     * Every message, whatever its channel, first goes to userService and is then decoded into an
     * Event.
     */
    private suspend fun onMessage(result: PNMessageResult) {
        userService.onMessage(result)
        val channel = result.channel
        val event = PubnubDeserializer.fromJson<Event>(json(result))
        // The first matching branch wins, so user-channel messages never reach the chat branches.
        // For others' receipts the stored other value only grows: with a saved other of 40, an
        // event of 35 keeps 40 and an event of 52 saves 52. A chat with no row gets self null and
        // other 35.
        when {
            Descriptor.USER.match(channel) -> serviceEvents.onUserMessage(result.message)
            event is MessageEvent -> {
                db.messagesDao().saveMessages(listOf(event.toEntity()))
                // Attachment details are fetched from the API by id and stored beside the message.
                event.attachment?.let { db.itemsDao().save(api.loadAttachments(event.chatId, listOf(it.id))) }
            }
            event is DeleteMessageEvent -> db.messagesDao().markMessageDeleted(event.messageId)
            // The user's own receipt comes back here too; only the others' count as seen.
            event is ChatReadReceiptsEvent && result.publisher != mPubNub.userId.toString() -> db.receiptsDao().all().firstOrNull { it.chatId == event.chatId }
                .let { db.receiptsDao().save(listOf(ReceiptsEntity(event.chatId, it?.self, maxOf(it?.other ?: 0L, event.lastReadMessage)))) }
        }
    }

    /**
     * PubNub calls these callbacks, and message and action handling move into the scope so
     * database work is not done inline.
     */
    private val listener = object : SubscribeCallback() {
        override fun status(pubnub: PubNub, status: PNStatus) {
            // Only connect and reconnect set Connected, and only the two disconnect categories set
            // Disconnected; any other category leaves the last value in place.
            when (status.category) {
                PNStatusCategory.PNConnectedCategory, PNStatusCategory.PNReconnectedCategory -> this@PubnubMessaging.status.value = MessagingStatus.Connected
                PNStatusCategory.PNDisconnectedCategory, PNStatusCategory.PNUnexpectedDisconnectCategory -> this@PubnubMessaging.status.value = MessagingStatus.Disconnected
                else -> {}
            }
        }

        // Live events are stored one at a time, in the order they arrive.
        override fun message(pubnub: PubNub, message: PNMessageResult) {
            // With UNDISPATCHED, each coroutine reaches the incoming lock on the callback thread
            // before the callback returns, and waiters get the lock first in, first out, which
            // keeps arrival order. Failures are logged, not rethrown.
            scope.launch(start = CoroutineStart.UNDISPATCHED) { runCatching { incoming.withLock { onMessage(message) } }.onFailure { Log.e("PubnubMessaging", "message", it) } }
        }

        // Presence that can't be decoded, or that isn't typing presence, is dropped.
        override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
            (runCatching { presence.toPresence() }.getOrNull() as? TypingPresence)?.let(typing::set)
        }

        override fun messageAction(pubnub: PubNub, result: PNMessageActionResult) {
            // Uses the same lock and start mode as message, so actions and messages are stored in
            // one sequence.
            scope.launch(start = CoroutineStart.UNDISPATCHED) { incoming.withLock { MessageActionEventHandler(db.actionsDao()).handle(result) } }
        }

        // Signal, object-metadata and file events are not handled.
        override fun signal(pubnub: PubNub, signal: PNSignalResult) {}
        override fun uuid(pubnub: PubNub, result: PNUUIDMetadataResult) {}
        override fun channel(pubnub: PubNub, result: PNChannelMetadataResult) {}
        override fun membership(pubnub: PubNub, result: PNMembershipResult) {}
        override fun file(pubnub: PubNub, result: PNFileEventResult) {}
    }

    /** Uploads the transcoded file into the chat; failures go to onFail. */
    private fun postAttachmentCallback(
        onFail: (Throwable) -> Unit,
        messaging: PubnubMessaging,
        spec: SpecUri,
        body: PostAttachmentBody,
        chatId: Long,
    ): (TranscodingResult) -> Unit = { result ->
        when (result) {
            is TranscodingSuccess -> messaging.scope.launch {
                // Runs on the IO scope after transcoding, and a thrown upload error goes to
                // onFail, so onFail may be called on a background thread.
                runCatching {
                    // Sent as form field image under the transcoded file's name; if the spec type
                    // can't be parsed, the media type is null.
                    val part = MultipartBody.Part.createFormData("image", result.file.name, result.file.asRequestBody(spec.type.toMediaTypeOrNull()))
                    attachments.postAttachment(chatId, part, body.text?.toRequestBody())
                }.onFailure(onFail)
            }
            is TranscodingError -> onFail(result.throwable)
            else -> {}
        }
    }
    /**
     * Steps run in order, and the first failure ends the block as a failed Result with the later
     * steps left undone.
     */
    private suspend fun PubnubMessaging.joinChatSync(chatId: Long) = kotlin.runCatching {
        delay(500L)
        // The timetoken is taken before the chat, history and members load, and the subscription
        // later starts from it rather than from the time the loads finish.
        val timetoken = Timetoken.now()
        chatRepo.loadChatAndCache(Brasarel.activeChannel, chatId)
        // Fetches only this chat's messages, and the trailing lambda does nothing.
        fetchMessages(this@PubnubMessaging, fetchDown = false, roomIds = listOf(chatId)) { }
        val members = membersRepo.loadMembers(Brasarel.activeChannel, chatId)
        membersRepo.saveMembers(listOf(chatId to members))
        mPubNub.subscribe(listOf(chatId), timetoken.timetoken)
    }

    /**
     * The unsubscribe comes first, so if the server leave then fails, the chat is no longer
     * subscribed while its local messages and row remain.
     */
    private suspend fun PubnubMessaging.leaveChatSync(chatId: Long) = kotlin.runCatching {
        mPubNub.unsubscribe(chatId)
        chatRepo.leaveChat(Brasarel.activeChannel, chatId)
        db.messagesDao().deleteMesssagesInChat(chatId)
        // When the chat isn't found locally, nothing further is changed.
        chatRepo.getChatById(chatId)
            ?.let { chat ->
                // Joined chats are dropped locally, others keep their entry with access reset
                when (chat.accessType) {
                    Chat.AccessType.Join -> db.chatsDao().__delete(chatId)
                    Chat.AccessType.Ban -> db.chatsDao().updateOne(chatId) {
                        it?.copy(access = ChatAccess.None)
                    }

                    Chat.AccessType.Owner -> db.chatsDao().updateOne(chatId) {
                        it?.copy(access = ChatAccess.None)
                    }

                    else -> {}
                }
            }
    }

    private fun PubnubMessaging.postAttachment(
        body: PostAttachmentBody,
        chatId: Long,
        onFail: (Throwable) -> Unit
    ) {
        // Converts the uri into a spec whose type is the MIME type checked next.
        val spec = body.fileUri.toSpec(context)
        // The whole type must match the regex, not just a part of it.
        if (!AttachmentService.fileMimeRegex.matches(spec.type)) {
            onFail(Throwable("wrong file mimeType: ${spec.type}"))
            return
        }
        // 100 MiB, which is 104,857,600 bytes, given to the transcoder as its size limit.
        val maxSize = 100 * 1024 * 1024L
        val callback = postAttachmentCallback(onFail, this, spec, body, chatId)
        // The callback then either uploads or reports the error, and any other result type is
        // ignored.
        FileTranscoder(context, spec, maxSize).execute(callback)
    }

    /**
     * Handles messages from the user's own service channel, reading and writing the receipts table
     * through the outer class's db.
     */
    inner class ServiceEventHandler {

        private val bannedChatUpdate: (ChatEntity?) -> ChatEntity? = { previous ->
            previous?.copy(access = ChatAccess.Banned)
        }

        /**
         * For example, with a saved row (chat 5, self 10, other 8), the event entry (5, 20) saves
         * (5, 20, 8). Chats absent from the event are not written at all.
         */
        private suspend fun ServiceEventHandler.saveReadReceipts(event: ServiceEvent.User.ReadReceipts) {
            // Loads all rows once and searches them for each entry.
            val saved = db.receiptsDao().all()
            // An existing receipt keeps what the others read and only the user's own moves; a new
            // one starts with null.
            val asEntities = event.receipts.map { (chatId, timetoken) ->
                saved.firstOrNull { it.chatId == chatId }
                    ?.copy(self = timetoken)
                    ?: ReceiptsEntity(
                        chatId = chatId,
                        self = timetoken,
                        other = null,
                    )
            }
            db.receiptsDao().save(asEntities)
        }

        /** The user's read receipts changed on another device or here. */
        suspend fun onUserMessage(message: com.google.gson.JsonElement) {
            // Any other action is ignored.
            if (message.optString("action") != "readReceiptChange") return
            // A missing readReceipts object gives an empty list, and keys that aren't numbers are
            // dropped, so {"12": 500, "x": 3} gives [(12, 500)]. A value that isn't a number makes
            // asLong throw.
            val receipts = message.opt("readReceipts")?.asJsonObject?.entrySet().orEmpty()
                .mapNotNull { (chatId, value) -> chatId.toLongOrNull()?.let { it to value.asLong } }
            saveReadReceipts(ServiceEvent.User.ReadReceipts(receipts))
        }

    }
}
