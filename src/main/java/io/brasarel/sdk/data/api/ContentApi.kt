/*
 * Declares the Retrofit endpoints for reading channels, stories, feed pages and chat attachment
 * items, fetching rich-text post bodies, posting reactions and requesting translations. Each
 * suspend method makes one HTTP call, and the configured converter turns the response into the
 * declared bean type. Paths that start with a slash resolve from the host root rather than under
 * the base URL's path, so the v4 calls and the relative calls can reach different prefixes from
 * one base URL. Nullable query parameters left at null are left out of the URL.
 */
package io.brasarel.sdk.data.api

import io.brasarel.sdk.data.api.beans.PagedResponse
import io.brasarel.sdk.data.api.beans.ReactionResponceBean
import io.brasarel.sdk.data.api.beans.channels.ChannelBean
import io.brasarel.sdk.data.api.beans.comments.CommentReactionResult
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import io.brasarel.sdk.data.api.beans.posts.common.PostReactionBean
import io.brasarel.sdk.data.api.beans.posts.content.RichTextPostContent
import io.brasarel.sdk.data.api.beans.stories.StoryBean
import io.brasarel.sdk.data.api.beans.translate.TranslateRequest
import io.brasarel.sdk.data.api.beans.translate.TranslateResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApi {
    /**
     * This path is relative, so it resolves under the base URL. Both flags are sent as true unless
     * the caller passes other values.
     */
    @GET("channels")
    suspend fun loadChannels(
        @Query("read-only") readOnly: Boolean = true,
        @Query("unpublished") unpublished: Boolean = true,
    ): List<ChannelBean>

    /**
     * This method hits the same path as loadStories2. Only the mix-tab flag name and its default
     * differ, so this one sends onlyIncludedInMixTab=false by default.
     */
    @GET("/api/v4/channels/{channel_id}")
    suspend fun loadStories(
        @Path("channel_id") channelId: Long,
        @Query("excludeItems")
        excludeItems: Boolean = false,
        @Query("excludePinned")
        excludePinned: Boolean = false,
        @Query("onlyIncludedInMixTab")
        onlyIncludedInMixTab: Boolean = false,
        @Query("includeComments")
        includeComments: Boolean? = true,
    ): List<StoryBean>

    @GET("/api/v4/channels/{channel_id}")
    suspend fun loadStories2(
        @Path("channel_id") channelId: Long,
        @Query("excludeItems")
        excludeItems: Boolean = false,
        @Query("excludePinned")
        excludePinned: Boolean = false,
        @Query("onlyIncludedInMixTab2")
        onlyIncludedInMixTab2: Boolean = true,
        @Query("includeComments")
        includeComments: Boolean? = true,
    ): List<StoryBean>

    /**
     * Offset and limit default to null, which leaves both out of the query, so a first call sends
     * no paging parameters.
     */
    @GET("/api/v4/channels/{channel_id}/news-feed")
    suspend fun loadFeed(
        @Path("channel_id") channelId: Long,
        @Query("offset")
        offset: Int? = null,
        @Query("limit")
        limit: Int? = null,
        @Query("includeComments")
        includeComments: Boolean? = true,
    ): PagedResponse<PostBean>

    @GET("/api/v4/stories/{story_id}/items/{item_id}")
    suspend fun getPost(
        @Path("story_id") storyId: Long,
        @Path("item_id") itemId: Long,
    ): PostBean

    /**
     * Unlike loadFeed, this method has no default for offset, so every caller must pass one.
     */
    @GET("/api/v4/stories/{STORY_ID}/items")
    suspend fun loadStoryItems(
        @Path("STORY_ID")
        storyId: Long,
        @Query("offset")
        offset: Int,
        @Query("includeComments")
        includeComments: Boolean? = true,
    ): PagedResponse<PostBean>

    @GET("chats/{chat_id}/items")
    @Headers("Accept-Encoding: identity")
    suspend fun getAttachment(
        @Path("chat_id") chatId: Long,
        @Query("id") postId: Long,
    ): List<PostBean>

    /**
     * Retrofit repeats the parameter for each list element, so ids [3, 7] becomes id=3&id=7.
     * getAttachment is the single-id form of the same request.
     */
    @GET("chats/{chat_id}/items")
    @Headers("Accept-Encoding: identity")
    suspend fun getAttachments(
        @Path("chat_id") chatId: Long,
        @Query("id") ids: List<Long>,
    ): List<PostBean>

    @GET("chats/{chat_id}/items/{item_id}/content")
    suspend fun richPostAttachmentContent(
        @Path("chat_id") chatId: Long,
        @Path("item_id") itemId: Long,
    ): RichTextPostContent

    @GET("stories/{story_id}/items/{item_id}/content")
    suspend fun richPostContent(
        @Path("story_id") storyId: Long,
        @Path("item_id") itemId: Long,
    ): RichTextPostContent

    /**
     * The reaction bean goes out as a form field, so Retrofit converts it to a string before
     * encoding it.
     */
    @FormUrlEncoded
    @POST("stories/{storyId}/items/{postId}/reaction")
    suspend fun postReaction(
        @Path("storyId") storyId: Long,
        @Path("postId") postId: Long,
        @Field("reaction") reaction: PostReactionBean,
    ): ReactionResponceBean

    @FormUrlEncoded
    @POST("stories/{story_id}/items/{item_id}/comments/{comment_id}/reactions")
    suspend fun postReactionOnComment(
        @Path("story_id") storyId: Long,
        @Path("item_id") postId: Long,
        @Path("comment_id") commentId: Long,
        @Field("reaction") reaction: String,
    ): CommentReactionResult

    /**
     * The request object is serialized as the body by the configured converter and is not
     * form-encoded.
     */
    @POST("translate")
    suspend fun translate(
        @Body request: TranslateRequest,
    ): TranslateResponse
}
