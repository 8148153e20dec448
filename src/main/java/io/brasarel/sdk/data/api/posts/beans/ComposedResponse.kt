/*
 * Wraps one composed feed page: its typed sections plus an optional count.
 */
package io.brasarel.sdk.data.api.posts.beans

import com.fasterxml.jackson.annotation.JsonProperty

data class ComposedResponse(
    @JsonProperty("data")  val data: List<ComposedItemBean>,
    @JsonProperty("count") val count: Int?
)
