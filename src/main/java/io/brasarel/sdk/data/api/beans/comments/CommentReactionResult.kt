/*
 * Reads a comment's reaction result: only the like count, and the user's own reaction kept as the
 * raw string from myReaction.
 */
package io.brasarel.sdk.data.api.beans.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CommentReactionResult(@JsonProperty("reactions") val reactions: Reactions) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Reactions(
        @JsonProperty("like") val like: Int,
        @JsonProperty("myReaction") val own: String?,
    )
}
