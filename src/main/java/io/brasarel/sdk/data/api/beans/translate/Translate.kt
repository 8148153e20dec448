/*
 * Describes a card translation call: the request names a card by id, target language and version,
 * and the response returns the translated texts for that card. The response's fields object
 * chooses its Kotlin class from its own type key, so each card kind's texts get their own class,
 * except editorial and pdf, which both read as Text.
 */
package io.brasarel.sdk.data.api.beans.translate

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

enum class TranslationTarget {
    @JsonProperty("card")
    Card
}

/**
 * target can only be card, which Jackson writes as "card".
 */
data class TranslateRequest(
    @JsonProperty("id") val id: Long,
    @JsonProperty("target") val target: TranslationTarget,
    @JsonProperty("language") val language: String,
    @JsonProperty("version") val version: String,
)

/**
 * Two different type keys meet here: the top-level one is the TranslationTarget, and the one
 * inside fields picks the Fields subclass, e.g. {"type":"card","fields":{"type":"quote",…}} gives
 * Fields.Social.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TranslateResponse(
    @JsonProperty("id") val id: Long,
    @JsonProperty("type") val type: TranslationTarget,
    @JsonProperty("version") val version: String,
    @JsonProperty("to") val to: String,
    @JsonProperty("fields") val fields: Fields,
) {
    /**
     * The translated texts of a card; "type" is the card type, named as in the post JSON.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
    @JsonSubTypes(
        JsonSubTypes.Type(name = "article", value = Fields.Article::class),
        JsonSubTypes.Type(name = "quote", value = Fields.Social::class),
        JsonSubTypes.Type(name = "image", value = Fields.Gallery::class),
        JsonSubTypes.Type(name = "video", value = Fields.Video::class),
        JsonSubTypes.Type(name = "audio", value = Fields.Audio::class),
        JsonSubTypes.Type(names = ["editorial", "pdf"], value = Fields.Text::class),
        JsonSubTypes.Type(name = "thread", value = Fields.Thread::class),
        JsonSubTypes.Type(name = "post", value = Fields.RichText::class),
    )
    /**
     * Subclasses hold only the texts their kind has: Thread has title and text with no headline,
     * and Social has quote instead of text.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    sealed class Fields {
        data class Article(val headline: String?, val title: String?, val abstract: String?) : Fields()
        data class Social(val headline: String?, val quote: String?) : Fields()
        data class Gallery(val headline: String?, val text: String?, val abstract: String?, val captions: List<Caption>?) : Fields() {
            data class Caption(val caption: String?)
        }
        data class Video(val headline: String?, val text: String?, val caption: String?, val abstract: String?) : Fields()
        data class Audio(val headline: String?, val text: String?, val caption: String?, val abstract: String?) : Fields()
        data class Text(val headline: String?, val text: String?, val abstract: String?) : Fields()
        data class Thread(val title: String?, val text: String?) : Fields()
        data class RichText(val headline: String?, val title: String?, val abstract: String?) : Fields()
    }
}
