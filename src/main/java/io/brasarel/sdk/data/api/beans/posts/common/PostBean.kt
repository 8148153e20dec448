/*
 * Base class for every post bean Jackson reads. The JSON type property picks the subclass, and the
 * fields here are shared by all post types. Non-null fields start with defaults, so a missing key
 * leaves id and storyId at -1, storyName empty, commentsCount at 0, and options, styles and
 * reactions as newly built beans.
 */
package io.brasarel.sdk.data.api.beans.posts.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

import io.brasarel.sdk.data.api.beans.posts.ArticlePostBean
import io.brasarel.sdk.data.api.beans.posts.AudioPostBean
import io.brasarel.sdk.data.api.beans.posts.GalleryPostBean
import io.brasarel.sdk.data.api.beans.posts.PdfPostBean
import io.brasarel.sdk.data.api.beans.posts.RichTextPostBean
import io.brasarel.sdk.data.api.beans.posts.SocialPostBean
import io.brasarel.sdk.data.api.beans.posts.TextPostBean
import io.brasarel.sdk.data.api.beans.posts.ThreadPostBean
import io.brasarel.sdk.data.api.beans.posts.VideoPostBean

import java.util.Date

/**
 * Type names map to subclasses, so "quote" yields SocialPostBean and "image" yields
 * GalleryPostBean. With defaultImpl set to Void, Jackson returns null for an unknown or missing
 * type instead of throwing.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = Void::class, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(name = "article", value = ArticlePostBean::class),
    JsonSubTypes.Type(name = "quote", value = SocialPostBean::class),
    JsonSubTypes.Type(name = "image", value = GalleryPostBean::class),
    JsonSubTypes.Type(name = "video", value = VideoPostBean::class),
    JsonSubTypes.Type(name = "audio", value = AudioPostBean::class),
    JsonSubTypes.Type(name = "editorial", value = TextPostBean::class),
    JsonSubTypes.Type(name = "pdf", value = PdfPostBean::class),
    JsonSubTypes.Type(name = "thread", value = ThreadPostBean::class),
    JsonSubTypes.Type(name = "post", value = RichTextPostBean::class),
)
abstract class PostBean {
    @JsonProperty("author")
    var author: PostAuthorBean? = null
    @JsonProperty("comments")
    var comments: List<PostCommentBean>? = null
    @JsonProperty("commentsCount")
    var commentsCount = 0
    /**
     * The JSON keys created, postedTime and updated fill createdAt, postedAt and updatedAt.
     */
    @JsonProperty("created")
    var createdAt: Date? = null
    @JsonProperty("headline")
    var headline: String? = null
    @JsonProperty("locale")
    var locale: String? = null
    @JsonProperty("postedTime")
    var postedAt: Date? = null
    @JsonProperty("updated")
    var updatedAt: Date? = null
    /**
     * The JSON key contentVersion is read into version.
     */
    @JsonProperty("contentVersion")
    var version: String? = null
    @JsonProperty("id")
    var id: Long = -1
    @JsonProperty("storyId")
    var storyId: Long = -1
    /**
     * The JSON key mixSourceName fills storyName, which defaults to an empty string.
     */
    @JsonProperty("mixSourceName")
    var storyName: String = ""
    @JsonProperty("options")
    var options = PostOptionsBean()
    @JsonProperty("styles")
    var styles = PostStyleBean()
    @JsonProperty("reactions")
    var reactions = PostReactionsBean()
}
