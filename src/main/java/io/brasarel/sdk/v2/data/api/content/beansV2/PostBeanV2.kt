/*
 * Jackson beans for story items. All six concrete classes hold the same three fields, id, author
 * and reactions, so the kind of item shows only in which class PostBeanV2Deserialiser chose.
 * Unknown properties of any item are skipped.
 */
package io.brasarel.sdk.v2.data.api.content.beansV2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * A story item (Jackson); PostBeanV2Deserialiser picks the class by "type". The subclasses reset
 * the deserializer, so they are read field by field.
 */
@JsonDeserialize(using = PostBeanV2Deserialiser::class)
abstract class PostBeanV2 {
    /**
     * Declared abstract so that each subclass's constructor property, bound through JsonProperty,
     * supplies it.
     */
    abstract val id: Long
    /**
     * Nullable, so an item whose author is missing or reads as null still builds.
     */
    abstract val author: AuthorBeanv2?
    abstract val reactions: ReactionsBeanV2?
}

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = JsonDeserializer.None::class)
data class TextPostBeanV2(
    @JsonProperty("id") override val id: Long,
    @JsonProperty("author") override val author: AuthorBeanv2?,
    @JsonProperty("reactions") override val reactions: ReactionsBeanV2?,
) : PostBeanV2()

/**
 * It has the same fields as the text item and differs only by class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = JsonDeserializer.None::class)
data class ArticlePostBeanV2(
    @JsonProperty("id") override val id: Long,
    @JsonProperty("author") override val author: AuthorBeanv2?,
    @JsonProperty("reactions") override val reactions: ReactionsBeanV2?,
) : PostBeanV2()

/**
 * The same reset applies here, so the fields are bound straight from the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = JsonDeserializer.None::class)
data class AudioPostBeanV2(
    @JsonProperty("id") override val id: Long,
    @JsonProperty("author") override val author: AuthorBeanv2?,
    @JsonProperty("reactions") override val reactions: ReactionsBeanV2?,
) : PostBeanV2()

/**
 * It has the same three fields; which JSON type lands here is up to PostBeanV2Deserialiser.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = JsonDeserializer.None::class)
data class ImagePostBeanV2(
    @JsonProperty("id") override val id: Long,
    @JsonProperty("author") override val author: AuthorBeanv2?,
    @JsonProperty("reactions") override val reactions: ReactionsBeanV2?,
) : PostBeanV2()

/**
 * It is read field by field like the others, under the class name as it stands.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = JsonDeserializer.None::class)
data class SocailPostBeanV2(
    @JsonProperty("id") override val id: Long,
    @JsonProperty("author") override val author: AuthorBeanv2?,
    @JsonProperty("reactions") override val reactions: ReactionsBeanV2?,
) : PostBeanV2()

/**
 * This is the last kind of item, again with only id, author and reactions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = JsonDeserializer.None::class)
data class VideoPostBeanV2(
    @JsonProperty("id") override val id: Long,
    @JsonProperty("author") override val author: AuthorBeanv2?,
    @JsonProperty("reactions") override val reactions: ReactionsBeanV2?,
) : PostBeanV2()
