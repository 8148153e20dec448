/*
 * Defines the closed set of message payload kinds the UI can show; because the class is sealed, a
 * when used as an expression over MessageContent must cover every subtype. Data kinds carry an id,
 * a chatId and display fields, while the objects hold no data. Image, Video and Editorial share
 * their text fields through LongText.
 */
package io.brasarel.messaging.ui.models

import java.util.Date

sealed class MessageContent {
    /**
     * Text has no fields and is one shared instance, so the message text itself is not carried
     * here.
     */
    object Text : MessageContent()
    data class Article(
        val id: Long,
        val chatId: Long,
        val image: Media.Image?,
        val source: String,
        val title: String,
        val description: String?,
        val url: String
    ) : MessageContent()
    data class SocialQuote(
        val id: Long,
        val chatId: Long,
        val author: QuoteAuthor,
        val quote: String?,
        val image: Media.Image?,
        val postedAt: Date,
        val url: String
    ) : MessageContent() {
        data class QuoteAuthor(
            val image: String?,
            val name: String,
            val handle: String,
            val source: String?,
        )
    }

    /**
     * Lets callers read headline, description and text from Image, Video or Editorial without
     * knowing which one they have; any of the three may be null.
     */
    interface LongText {
        val headline: String?
        val description: String?
        val text: String?
    }
    /// A message item which is mostly an image with some details attached
    data class Image(
        val id: Long,
        val chatId: Long,
        override val headline: String?,
        override val description: String?,
        override val text: String?,
        val image: Media.Image
    ) : MessageContent(), LongText

    data class Video(
        val id: Long,
        val chatId: Long,
        override val headline: String?,
        override val description: String?,
        override val text: String?,
        val video: Media.Video,
    ) : MessageContent(), LongText

    object Audio : MessageContent()

    /// Long-format
    data class Editorial(
        val id: Long,
        val chatId: Long,
        override val headline: String?,
        override val description: String?,
        override val text: String?
    ) : MessageContent(), LongText

    object Pdf : MessageContent()

    data class RichText(
        val id: Long,
        val chatId: Long,
        val image: Media.Image?,
        val source: String,
        val title: String,
        val description: String?
    ) : MessageContent()

    /**
     * Loading carries no id or chatId, so it cannot be matched to a particular message.
     */
    object Loading : MessageContent()
}
