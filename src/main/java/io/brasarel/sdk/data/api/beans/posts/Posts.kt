/*
 * Declares the post kinds as subclasses of PostBean, each adding the mutable properties Jackson
 * fills for its kind, together with the gallery element types. Jackson sets a property only when
 * its key is present, so an absent key leaves null, or the empty list for GalleryPostBean.gallery.
 * Gallery elements choose their class by their own type key, and an element whose type is not
 * image is read as null instead of failing the whole post.
 */
package io.brasarel.sdk.data.api.beans.posts

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.api.beans.media.AudioBean
import io.brasarel.sdk.data.api.beans.media.ImageBean
import io.brasarel.sdk.data.api.beans.media.VideoBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import java.util.Date

/**
 * An article carries its title, abstract and url, plus the author and read time of the linked
 * content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ArticlePostBean : PostBean() {
    @JsonProperty("image")
    var image: ImageBean? = null
    /**
     * Stored as source although the key is sourceName, which the other kinds keep under the name
     * sourceName.
     */
    @JsonProperty("sourceName")
    var source: String? = null
    @JsonProperty("title")
    var title: String? = null
    @JsonProperty("abstract")
    var `abstract`: String? = null
    @JsonProperty("url")
    var url: String? = null
    @JsonProperty("contentAuthor")
    var contentAuthor: String? = null
    @JsonProperty("contentReadTime")
    var contentReadTime: Int? = null
}

@JsonIgnoreProperties(ignoreUnknown = true)
class SocialPostBean : PostBean() {
    @JsonProperty("image")
    var image: ImageBean? = null
    @JsonProperty("quoteCreated")
    var quoteCreated: Date? = null
    @JsonProperty("quoteSource")
    var quoteSource: String? = null
    @JsonProperty("text")
    var text: String? = null
    @JsonProperty("quotePersonName")
    var quotePersonName: String? = null
    @JsonProperty("quotePersonHandle")
    var quotePersonHandle: String? = null
    @JsonProperty("quotePersonImage")
    var quotePersonImage: ImageBean? = null
    @JsonProperty("url")
    var url: String? = null
    /**
     * A missing key leaves null here, while GalleryPostBean.gallery defaults to an empty list.
     */
    @JsonProperty("gallery")
    var gallery: List<GalleryItemBean>? = null

    /** Items of unknown type read as null. */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = Void::class, include = JsonTypeInfo.As.PROPERTY, property = "type")
    @JsonSubTypes(JsonSubTypes.Type(name = "image", value = GalleryItemBean.GalleryImageItemBean::class))
    sealed class GalleryItemBean {
        /**
         * The image is declared non-null here, unlike GalleryCollectionBean.GalleryImageBean,
         * where both the image and its description may be null.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        class GalleryImageItemBean(@JsonProperty("image") val image: ImageBean) : GalleryItemBean()
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
class GalleryPostBean : PostBean() {
    @JsonProperty("sourceName")
    var sourceName: String? = null
    @JsonProperty("text")
    var text: String? = null
    @JsonProperty("intro")
    var intro: String? = null
    /**
     * Elements may be null: a page whose type is not image, e.g. {"type":"video"}, is read as null
     * while its neighbours still load.
     */
    @JsonProperty("gallery")
    var gallery: List<GalleryCollectionBean?> = emptyList()
}

/** A gallery page; pages of unknown type read as null. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = Void::class, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(JsonSubTypes.Type(name = "image", value = GalleryCollectionBean.GalleryImageBean::class))
sealed class GalleryCollectionBean {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class GalleryImageBean(
        @JsonProperty("image") val image: ImageBean?,
        @JsonProperty("description") val description: String?,
    ) : GalleryCollectionBean()
}

/**
 * Video and audio kinds pair their media bean with a separate image and caption.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VideoPostBean : PostBean() {
    @JsonProperty("sourceName")
    var sourceName: String? = null
    @JsonProperty("text")
    var text: String? = null
    @JsonProperty("intro")
    var intro: String? = null
    @JsonProperty("video")
    var video: VideoBean? = null
    @JsonProperty("image")
    var image: ImageBean? = null
    @JsonProperty("caption")
    var caption: String? = null
}

/**
 * Mirrors VideoPostBean, with audio in place of video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AudioPostBean : PostBean() {
    @JsonProperty("sourceName")
    var sourceName: String? = null
    @JsonProperty("text")
    var text: String? = null
    @JsonProperty("intro")
    var intro: String? = null
    @JsonProperty("audio")
    var audio: AudioBean? = null
    @JsonProperty("image")
    var image: ImageBean? = null
    @JsonProperty("caption")
    var caption: String? = null
}

/**
 * The plain text kind adds only source name, text and intro to PostBean's own fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TextPostBean : PostBean() {
    @JsonProperty("sourceName")
    var sourceName: String? = null
    @JsonProperty("text")
    var text: String? = null
    @JsonProperty("intro")
    var intro: String? = null
}

/**
 * Thread posts carry a title and text but, unlike the others, no source name, intro or image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ThreadPostBean : PostBean() {
    @JsonProperty("title")
    var title: String? = null
    @JsonProperty("text")
    var text: String? = null
}

/**
 * Shaped like VideoPostBean, with pdf in place of video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PdfPostBean : PostBean() {
    @JsonProperty("sourceName")
    var sourceName: String? = null
    @JsonProperty("text")
    var text: String? = null
    @JsonProperty("intro")
    var intro: String? = null
    @JsonProperty("pdf")
    var pdf: Pdf? = null
    @JsonProperty("image")
    var image: ImageBean? = null
    @JsonProperty("caption")
    var caption: String? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Pdf(
        @JsonProperty("url") val url: String?,
        @JsonProperty("originalFilename") val originalFilename: String?,
        @JsonProperty("originalUrl") val originalUrl: String?,
    )
}
