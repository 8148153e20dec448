/*
 * Declares the beans for a post's author, options, style and reactions, and the enum of reaction
 * kinds. Each bean is mutable, and its initial values are the fallbacks kept when a key is
 * missing, so an absent count reads 0 and an absent style shows the author with the Default
 * teaser.
 */
package io.brasarel.sdk.data.api.beans.posts.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.beans.media.ImageBean

@JsonIgnoreProperties(ignoreUnknown = true)
class PostAuthorBean {
    /**
     * -1 stays when the JSON has no id.
     */
    @JsonProperty("id")
    var id: Long = -1
    @JsonProperty("email")
    var email: String? = null
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("image")
    var image: ImageBean? = null
}

/** Both flags are on unless the JSON turns them off. */
@JsonIgnoreProperties(ignoreUnknown = true)
class PostOptionsBean {
    @JsonProperty("allowComment")
    var allowComment: Boolean = true
    @JsonProperty("allowCardReactions")
    var allowCardReactions: Boolean = true
}

@JsonIgnoreProperties(ignoreUnknown = true)
class PostStyleBean {
    @JsonProperty("showAuthor")
    var showAuthor: Boolean = true
    @JsonProperty("teaserStyle")
    var teaserStyle: TeasetStyle = TeasetStyle.Default

    /**
     * Wire names use hyphens, e.g. "small-with-text" reads as SmallWithText.
     */
    enum class TeasetStyle {
        @JsonProperty("default")
        Default,
        @JsonProperty("small-with-text")
        SmallWithText,
        @JsonProperty("small-no-text")
        SmallNoText,
        @JsonProperty("big")
        Big
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
class PostReactionsBean {
    @JsonProperty("like")
    var like: Int = 0
    @JsonProperty("love")
    var love: Int = 0
    @JsonProperty("haha")
    var haha: Int = 0
    @JsonProperty("wow")
    var wow: Int = 0
    @JsonProperty("sad")
    var sad: Int = 0
    @JsonProperty("angry")
    var angry: Int = 0
    /** The user's own reaction, null when there is none. */
    @JsonProperty("myReaction")
    var own: PostReactionBean? = null
}

/**
 * Sent as a form field, which goes through toString, so toString gives the wire value.
 */
enum class PostReactionBean(private val value: String) {
    @JsonProperty("like")
    Like("like"),
    @JsonProperty("love")
    Love("love"),
    @JsonProperty("haha")
    Haha("haha"),
    @JsonProperty("wow")
    Wow("wow"),
    @JsonProperty("sad")
    Sad("sad"),
    @JsonProperty("angry")
    Angry("angry");

    override fun toString() = value
}
