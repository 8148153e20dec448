package io.brasarel.sdk.sharing.drafts

import java.io.File

enum class DraftType { Article, Social, Image, Video, Audio, Text, Media }

/**
 * A post being written before it is published into a story or a chat; type tells the upload how
 * to send it.
 */
sealed class Draft {
    abstract val type: DraftType
}

data class ArticleDraft(
    val imageFile: File? = null,
    val title: String? = null,
    val abstract: String? = null,
    val source: String? = null,
    val image: String? = null,
    val url: String? = null,
    val comment: String? = null,
) : Draft() {
    override val type get() = DraftType.Article
}

data class SocialDraft(
    val imageFile: File? = null,
    val url: String? = null,
    val quote: String? = null,
    val quoteSource: String? = null,
    val quotePersonName: String? = null,
    val quotePersonHandle: String? = null,
    val quotePersonImage: String? = null,
    val quoteCreated: Long? = null,
    val image: String? = null,
    val comment: String? = null,
) : Draft() {
    override val type get() = DraftType.Social
}

/** An image, video or audio post; Media is a draft whose kind is not chosen yet. */
data class MediaDraft(
    override val type: DraftType,
    val preview: File? = null,
    val image: File? = null,
    val video: File? = null,
    val audio: File? = null,
    val comment: String? = null,
    val caption: String? = null,
    val text: String? = null,
) : Draft() {
    companion object {
        fun emptyMediaDraft() = MediaDraft(DraftType.Media)
        fun baseImageDraft(file: File) = MediaDraft(DraftType.Image, image = file)
        fun baseVideoDraft(file: File) = MediaDraft(DraftType.Video, video = file)
        fun baseAudioDraft(file: File) = MediaDraft(DraftType.Audio, audio = file)
    }
}

data class TextDraft(val comment: String? = null, val text: String? = null) : Draft() {
    override val type get() = DraftType.Text

    companion object {
        fun empty() = TextDraft()
    }
}
