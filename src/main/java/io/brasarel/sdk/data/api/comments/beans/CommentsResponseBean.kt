/*
 * Pairs a Jackson-read comment list with a count taken from the JSON, not derived from data.
 */
package io.brasarel.sdk.data.api.comments.beans

import com.fasterxml.jackson.annotation.JsonProperty

data class CommentsResponseBean(
    @JsonProperty("count") val count: Int,
    @JsonProperty("data") val data: List<CommentBean>
)
