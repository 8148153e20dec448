/*
 * Holds the type-specific part of each card kind and turns it to and from JSON through
 * DbJsonMapper. Jackson writes each subtype's registered name on save and reads it back to build
 * the same subclass, so a stored value returns as the kind it was. The images, video, audio and
 * pdf inside these kinds use PostTableMedia types.
 */
package io.brasarel.sdk.data.db.tables

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.db.DbJsonMapper
import java.util.Date

/**
 * The type-specific part of a card, stored as JSON in the content column. The "type" property
 * picks the subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(name = "article", value = PostTableContent.Article::class),
    JsonSubTypes.Type(name = "rich_text", value = PostTableContent.RichTextPost::class),
    JsonSubTypes.Type(name = "social", value = PostTableContent.Social::class),
    JsonSubTypes.Type(name = "gallery", value = PostTableContent.Gallery::class),
    JsonSubTypes.Type(name = "video", value = PostTableContent.Video::class),
    JsonSubTypes.Type(name = "audio", value = PostTableContent.Audio::class),
    JsonSubTypes.Type(name = "text", value = PostTableContent.Text::class),
    JsonSubTypes.Type(name = "pdf", value = PostTableContent.Pdf::class),
    JsonSubTypes.Type(name = "thread", value = PostTableContent.Thread::class),
)
/**
 * Extra properties in stored JSON are skipped on read instead of failing, so JSON with more fields
 * than a class has still loads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
sealed class PostTableContent {

    /**
     * source, title, url and style are required; image, abstract, content author and read time may
     * be absent.
     */
    data class Article(
        val source: String,
        val image: PostTableMedia.Image?,
        val title: String,
        val abstract: String?,
        val url: String,
        val style: Style,
        val contentAuthor: String?,
        val contentReadTime: Int?,
    ) : PostTableContent() {
        /**
         * Article and RichTextPost each have their own Style enum with the same constants; they
         * are different types, so a value of one cannot be used as the other.
         */
        enum class Style { Default, SmallWithText, SmallNoText, Big }
    }

    data class RichTextPost(
        val source: String,
        val image: PostTableMedia.Image?,
        val title: String,
        val abstract: String?,
        val style: Style,
        val contentAuthor: String?,
        val contentReadTime: Int?,
    ) : PostTableContent() {
        enum class Style { Default, SmallWithText, SmallNoText, Big }
    }

    /**
     * url and person are required; gallery is a list that may be empty but never null.
     */
    data class Social(
        val source: String?,
        val image: PostTableMedia.Image?,
        val text: String?,
        val url: String,
        val posted: Date?,
        val person: Person,
        val gallery: List<PostTableMedia.Image>,
    ) : PostTableContent() {
        data class Person(val name: String?, val handle: String?, val image: String?)
    }

    /**
     * Each page pairs one required image with an optional description.
     */
    data class Gallery(
        val source: String?,
        val text: String?,
        val abstract: String?,
        val gallery: List<Page>,
    ) : PostTableContent() {
        data class Page(val image: PostTableMedia.Image, val description: String?)
    }

    /**
     * Video, Audio and Pdf share the same fields except for the media part, which may be null in
     * each.
     */
    data class Video(
        val source: String?,
        val text: String?,
        val abstract: String?,
        val preview: PostTableMedia.Image?,
        val caption: String?,
        val video: PostTableMedia.Video?,
    ) : PostTableContent()

    data class Audio(
        val source: String?,
        val text: String?,
        val abstract: String?,
        val preview: PostTableMedia.Image?,
        val caption: String?,
        val audio: PostTableMedia.Audio?,
    ) : PostTableContent()

    data class Text(val source: String?, val text: String?, val abstract: String?) : PostTableContent()

    data class Pdf(
        val source: String?,
        val text: String?,
        val abstract: String?,
        val preview: PostTableMedia.Image?,
        val caption: String?,
        val pdf: PostTableMedia.Pdf?,
    ) : PostTableContent()

    /**
     * Thread has no source or media, only text and title.
     */
    data class Thread(val text: String?, val title: String?) : PostTableContent()

    class Converter {
        /**
         * Writing through the base type ensures the "type" name is in the output, and from needs
         * that name to pick the subclass again.
         */
        fun to(content: PostTableContent): String =
            DbJsonMapper.writerFor(PostTableContent::class.java).writeValueAsString(content)

        /**
         * Reads any stored kind as the base type, so callers test the subclass with when or is.
         */
        fun from(value: String): PostTableContent = DbJsonMapper.readValue(value, PostTableContent::class.java)
    }
}
