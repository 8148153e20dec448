package io.brasarel.sdk.net.response

/** One page of a list: the total count and this page's items. */
data class PagingResponse<T>(val count: Int, val data: List<T>)
