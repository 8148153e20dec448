/*
 * Declares the Retrofit suspend endpoints for comments on one item of a story: listing, posting,
 * editing, deleting and reacting. Every path is nested under the story and item ids, and calls
 * aimed at a single comment add its id as well. CommentsRemote is the caller, and it wraps each
 * call in a Result.
 */
package io.brasarel.sdk.data.api.comments

import io.brasarel.sdk.data.api.comments.beans.CommentBean
import io.brasarel.sdk.data.api.comments.beans.CommentReactionsResponse
import io.brasarel.sdk.data.api.comments.beans.CommentsResponseBean
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CommentsApi {
  @GET("stories/{story_id}/items/{item_id}/comments")
  suspend fun getComments(
    @Path("story_id") storyId: Long,
    @Path("item_id") itemId: Long
  ): CommentsResponseBean

  @DELETE("stories/{story_id}/items/{item_id}/comments/{comment_id}")
  suspend fun deleteComment(
    @Path("story_id") storyId: Long,
    @Path("item_id") itemId: Long,
    @Path("comment_id") commentId: Long,
  )

  /**
   * Retrofit leaves a null parentId out of the form body, so a top-level post sends only the
   * comment field.
   */
  @FormUrlEncoded
  @POST("stories/{story_id}/items/{item_id}/comments")
  suspend fun postComment(
    @Path("story_id") storyId: Long,
    @Path("item_id") itemId: Long,
    @Field("parentId") parentId: Long?,
    @Field("comment") comment: String,
  ): CommentBean

  @FormUrlEncoded
  @POST("stories/{story_id}/items/{item_id}/comments/{comment_id}/reactions")
  suspend fun likeComment(
    @Path("story_id") storyId: Long,
    @Path("item_id") itemId: Long,
    @Path("comment_id") commentId: Long,
    @Field("reaction") reaction: String
  ): CommentReactionsResponse

  /**
   * The reply is read as a map of flags, and CommentsRemote takes its "ok" entry as the outcome.
   */
  @FormUrlEncoded
  @PUT("stories/{story_id}/items/{item_id}/comments/{comment_id}")
    suspend fun updateComment(
    @Path("story_id") storyId: Long,
    @Path("item_id") itemId: Long,
    @Path("comment_id") commentId: Long,
    @Field("comment") comment: String
  ): Map<String,Boolean>
}
