/*
 * Models story cards as a sealed hierarchy of content types, so a when over Post can be
 * exhaustive. The abstract members are the fields every card shares, and each subclass redeclares
 * them in its constructor before its own content fields. Options, Story, Author and Comment are
 * shared nested types. Article and RichText each declare their own Style enum with the same
 * constants, so a style must be mapped by name to move between them.
 */
package io.brasarel.sdk.domain.entity

import io.brasarel.sdk.domain.media.Image
import java.util.Date

/**
 * A card of a story, one subclass per content type.
 */
sealed class Post {
    /**
     * Three separate timestamps; nothing here ties their order.
     */
    abstract val id: Long
    abstract val createdAt: Date
    abstract val updatedAt: Date
    abstract val publishedAt: Date
    /**
     * Display flags for comments and author.
     */
    abstract val options: Options
    /**
     * The story the card belongs to, as id and name only.
     */
    abstract val story: Story
    /**
     * Nullable, so a card may have no author profile.
     */
    abstract val profile: Author?
    abstract val commentsCount: Int
    /**
     * commentsCount is its own field and is not derived from this list's size, so the two can
     * differ.
     */
    abstract val comments: List<Comment>
    /**
     * locale and version are plain strings, passed on as given.
     */
    abstract val locale: String
    abstract val version: String
    /**
     * headline and source are optional on every card.
     */
    abstract val headline: String?
    abstract val source: String?

    data class Options(val showComments: Boolean, val showAuthor: Boolean)

    /**
     * A reference to a story by id and name, with no content.
     */
    data class Story(val id: Long, val name: String)

    /**
     * Used both as the card's profile and as a comment's author; name and image may be null.
     */
    data class Author(val id: Long, val name: String?, val image: String?)

    /**
     * parentId is nullable, while postId and storyId are always set; replies and likes are counts
     * kept as given.
     */
    data class Comment(
        val id: Long,
        val parentId: Long?,
        val postId: Long,
        val storyId: Long,
        val created: Date,
        val updated: Date,
        val text: String,
        val author: Author,
        val replies: Int,
        val likes: Int,
        val isLiked: Boolean,
    )

    /**
     * An article is the one rich card with a required url; image and summary may be null.
     */
    data class Article(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val image: Image?, val title: String, val summary: String?, val url: String, val style: Style,
    ) : Post() {
        // This type is distinct from RichText.Style despite the same constants.
        enum class Style { Default, SmallWithText, SmallNoText, Big }
    }

    /**
     * Has the same fields as Article except url.
     */
    data class RichText(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val image: Image?, val title: String, val summary: String?, val style: Style,
    ) : Post() {
        /**
         * Has the same four constants as Article.Style, but as a separate type.
         */
        enum class Style { Default, SmallWithText, SmallNoText, Big }
    }

    /**
     * url is required; posted is separate from publishedAt and may be null, and the person fields
     * are all optional.
     */
    data class Social(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val image: Image?, val text: String?, val url: String, val posted: Date?,
        val personName: String?, val personHandle: String?, val personImage: String?,
    ) : Post()

    /**
     * Each page requires an image, while text and summary are optional.
     */
    data class Gallery(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val text: String?, val summary: String?, val gallery: List<Page>,
    ) : Post() {
        /**
         * The image is required and the text is optional.
         */
        data class Page(val image: Image, val text: String?)
    }

    /**
     * video is written out in full because inside Post the name Video means this class.
     */
    data class Video(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val text: String?, val summary: String?, val preview: Image?, val caption: String?,
        val video: io.brasarel.sdk.domain.media.Video?,
    ) : Post()

    /**
     * audio is qualified for the same reason that Video's video is.
     */
    data class Audio(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val text: String?, val summary: String?, val preview: Image?, val caption: String?,
        val audio: io.brasarel.sdk.domain.media.Audio?,
    ) : Post()

    /**
     * The plain card, with only optional text and summary.
     */
    data class Text(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val text: String?, val summary: String?,
    ) : Post()

    /**
     * Every content field is nullable, including url.
     */
    data class Pdf(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val text: String?, val summary: String?, val url: String?, val name: String?, val link: String?,
    ) : Post()

    /**
     * Inside Post the name Thread means this class, not java.lang.Thread.
     */
    data class Thread(
        override val id: Long, override val createdAt: Date, override val updatedAt: Date,
        override val publishedAt: Date, override val options: Options, override val story: Story,
        override val profile: Author?, override val commentsCount: Int, override val comments: List<Comment>,
        override val locale: String, override val version: String, override val headline: String?,
        override val source: String?,
        val text: String?, val title: String?,
    ) : Post()
}
