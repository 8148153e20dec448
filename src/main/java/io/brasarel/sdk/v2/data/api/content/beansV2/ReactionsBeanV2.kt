/*
 * Jackson binds a post's six reaction counts and an optional own reaction. JSON keys not declared
 * here are ignored. Each ReactionBeanV2 constant reads and writes its lowercase name through its
 * own @JsonProperty.
 */
package io.brasarel.sdk.v2.data.api.content.beansV2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reaction counts of a post and the caller's own reaction, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReactionsBeanV2(
    @JsonProperty("like") val like: Int,
    @JsonProperty("love") val love: Int,
    @JsonProperty("haha") val haha: Int,
    @JsonProperty("wow") val wow: Int,
    @JsonProperty("sad") val sad: Int,
    @JsonProperty("angry") val angry: Int,
    @JsonProperty("own") val own: ReactionBeanV2?,
) {
    enum class ReactionBeanV2 {
        @JsonProperty("like") Like,
        @JsonProperty("love") Love,
        @JsonProperty("haha") Haha,
        @JsonProperty("wow") Wow,
        @JsonProperty("sad") Sad,
        @JsonProperty("angry") Angry,
    }
}
