/*
 * Maps a comment's reactions reply through Jackson; unlike CommentBean, reactions and likes are
 * non-nullable here, and only own, bound to "myReaction", may be null.
 */
package io.brasarel.sdk.data.api.comments.beans

import com.fasterxml.jackson.annotation.JsonProperty

data class CommentReactionsResponse(
    @JsonProperty("reactions") val reactions: CommentReactionsResponse.Reactions
) {
    data class Reactions(
        @JsonProperty("like") val likes: Int,
        @JsonProperty("myReaction") val own: CommentReactionsResponse.Reaction?
    )

    enum class Reaction {
        @JsonProperty("like") Like
    }
}
