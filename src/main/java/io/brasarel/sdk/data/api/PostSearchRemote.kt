/*
 * Runs a channel search through Retrofit and turns each returned post bean into a post row paired
 * with its reactions row through MapperUtil.
 */
package io.brasarel.sdk.data.api

import io.brasarel.sdk.data.api.beans.PagedResponse
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.MapperUtil
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PostSearchApi {
    @GET("channels/{channel_id}/search")
    suspend fun search(
        @Path("channel_id") channelId: Long,
        @Query("query") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("includeComments") includeComments: Boolean = true,
    ): PagedResponse<PostBean>
}

/**
 * Searches a channel's posts; results that do not map to a card are left out.
 */
class PostSearchRemote(private val api: PostSearchApi) {
    /**
     * skip is sent as the offset query parameter, and includeComments keeps its default of true;
     * the page's total count is dropped and only its data is mapped.
     */
    suspend fun search(channelId: Long, query: String, skip: Int, limit: Int): List<Pair<PostTable, ReactionsTable>> =
        api.search(channelId, query, skip, limit).data.mapNotNull { MapperUtil.Posts.map(it) }
}
