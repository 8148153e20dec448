package io.brasarel.sdk.data.api.beans

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.beans.posts.common.PostReactionsBean

/** One page of a list: the total count and this page's items. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PagedResponse<T>(
    @JsonProperty("count") val count: Int,
    @JsonProperty("data") val data: List<T>,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReactionResponceBean(@JsonProperty("reactions") val reactions: PostReactionsBean)
