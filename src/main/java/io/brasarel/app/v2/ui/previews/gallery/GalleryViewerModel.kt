/*
 * Builds the image list and side state for a gallery viewer screen from a single post. The post is
 * loaded from a story or from a chat attachment, depending on which id is not -1. The translation,
 * gallery and reactions flows all start from that cold post flow, so each collector runs its own
 * load. The comments flow reads the story's post list instead. mapPost chooses a toGallery
 * overload by content type, and a translated caption is used only when the translation is marked
 * to be shown.
 */
package io.brasarel.app.v2.ui.previews.gallery

import androidx.lifecycle.viewModelScope
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity.Fields
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * storyId and chatId use -1 to mean absent.
 */
class GalleryViewerModel(
    private val storyId: Long,
    private val chatId: Long,
    internal val postId: Long
) : BaseContentViewModel() {

    private val setPosRead: SetPostReadUseCase by inject()

    class Image(
        val image: String,
        val copyright: String?,
        val caption: String?
    )

    init {
        // Runs in viewModelScope, so it is cancelled if the model is cleared before it completes.
        viewModelScope.launch { setPosRead(postId) }
    }

    // Loads the post from its story, or from the chat attachment when no story is given
    val post = flow {
        // The story takes precedence: with storyId 5 and chatId 9, only getPost is called.
        val post = when {
            storyId != -1L -> repo.getPost(storyId, postId)
            chatId != -1L -> repo.getAttachment(chatId, postId)
            else -> null
        }
        // With both ids at -1, or when no post is found, null is emitted and filtered out, so the
        // dependent flows never emit.
        emit(post?.post)
    }.filterNotNull()

    /**
     * flatMapLatest cancels the previous post's translation stream when a new post arrives.
     */
    val translation: Flow<TranslationEntity?> = post.filterNotNull()
        .flatMapLatest { postTable -> repo.observeTranslation(postTable.id) }

    /**
     * Emits only after both flows have produced a value, then again on every translation update.
     */
    val postWithTranslation = combine(post.filterNotNull(), translation) { postTable, translationEntity ->
        postTable to translationEntity
    }

    val gallery: Flow<List<Image>> = postWithTranslation.map { (postTable, translationEntity) ->
        mapPost(postTable, translationEntity)
    }

    /**
     * Emits only while the post with postId is in the story's list. The pair holds the
     * showComments option and the comment count.
     */
    val comments: Flow<Pair<Boolean, Int>> = repo.observePosts(storyId)
        .mapNotNull { posts -> posts.firstOrNull { it.post.id == postId }?.post }
        .map { postTable -> postTable.options.showComments to postTable.commentsCount }

    /**
     * Waits for a non-null reactions row and the post. The Boolean is the post's showReactions
     * option.
     */
    val reactions: Flow<Pair<ReactionsTable, Boolean>> =
        combine(repo.observeReactions(postId).filterNotNull(), post.filterNotNull()) { reactionsTable, postTable ->
            reactionsTable to postTable.options.showReactions
        }

    internal fun mapPost(post: PostTable, translation: TranslationEntity?): List<Image> {
        // Only audio, pdf, gallery and social content produce images. Every other type gives an
        // empty list.
        return when (val content = post.content) {
            is PostTableContent.Audio -> toGallery(content, translation)
            is PostTableContent.Pdf -> toGallery(content, translation)
            is PostTableContent.Gallery -> toGallery(content, translation)
            is PostTableContent.Social -> toGallery(content, translation)
            is PostTableContent.RichTextPost -> listOf()
            is PostTableContent.Article -> listOf()
            is PostTableContent.Thread -> listOf()
            is PostTableContent.Video -> listOf()
            is PostTableContent.Text -> listOf()
        }
    }

    fun toGallery(gallery: PostTableContent.Gallery, translation: TranslationEntity?): List<Image> {
        // Translated captions are used only when the fields are the gallery kind and show is true.
        // Otherwise this is null and the image descriptions are used.
        val transCaptions = (translation?.fields as? Fields.Gallery)?.captions.takeIf { translation?.show == true }
        // Captions are matched by index. With three images and two translated captions, the third
        // image falls back to its own description.
        return gallery.gallery.mapIndexed { index, imageTable ->
            Image(imageTable.image.url, imageTable.image.holder, transCaptions?.getOrNull(index) ?: imageTable.description)
        }
    }

    fun toGallery(audio: PostTableContent.Audio, translation: TranslationEntity?): List<Image> {
        val transCaption = (translation?.fields as? Fields.Audio)?.caption.takeIf { translation?.show == true }
        // A preview image wins over the audio thumbnail. Both use the same caption.
        audio.preview?.let { return listOf(Image(it.url, it.holder, transCaption ?: audio.caption)) }
        audio.audio?.let {
            if (it.thumb != null) return listOf(Image(it.thumb!!, it.holder, transCaption ?: audio.caption))
        }
        return listOf()
    }

    fun toGallery(pdf: PostTableContent.Pdf, translation: TranslationEntity?): List<Image> {
        val transCaption = (translation?.fields as? Fields.Audio)?.caption.takeIf { translation?.show == true }
        // Only a non-null preview produces an image.
        if (pdf.preview != null) return listOf(Image(pdf.preview!!.url, pdf.preview!!.holder, transCaption ?: pdf.caption))
        if (pdf.preview != null && pdf.preview?.url != null) return listOf(Image(pdf.preview?.url ?: "", pdf.preview?.holder, transCaption ?: pdf.caption))
        return listOf()
    }

    fun toGallery(social: PostTableContent.Social, translation: TranslationEntity?): List<Image> {
        // Social images never carry a caption, and the translation is ignored.
        return social.gallery.map { Image(it.url, it.holder, null) }
    }
}
