/*
 * Declares the Retrofit endpoints for a channel's composed news feed and its promoted chats, both
 * called as suspend functions.
 */
package io.brasarel.sdk.data.api.posts

import io.brasarel.sdk.data.api.posts.beans.ComposedResponse
import io.brasarel.sdk.data.api.posts.beans.PromotedChatsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsApi {
    /**
     * Retrofit leaves out null offset and limit, so the server applies its own defaults; comments
     * are requested unless the caller passes false or null.
     */
    @GET("/api/v3/channels/{channel_id}/news-feed/composed")
    suspend fun loadComposedFeed(
        @Path("channel_id") channelId: Long,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("includeComments") includeComments: Boolean? = true,
    ): ComposedResponse

    @GET("/api/v4/channels/{channel_id}/chats/promotions")
    suspend fun getPromotedChats(@Path("channel_id") channelId: Long): PromotedChatsResponse

}
