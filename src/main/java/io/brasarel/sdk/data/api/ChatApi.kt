/*
 * Declares the chat endpoints as Retrofit suspend calls that return Jackson-read beans, with the
 * request bodies and list responses they need nested alongside. Paths without a leading slash
 * resolve against the client's base URL. A call that gets an unsuccessful status throws from the
 * suspend function instead of returning a value.
 */
package io.brasarel.sdk.data.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.brasarel.sdk.data.api.beans.chat.ChatBean
import io.brasarel.sdk.data.api.beans.chat.MemberBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat REST calls of the signed-in user; user_id must be that user's id.
 */
interface ChatApi {

    @POST("users/{user_id}/chats/{chat_id}/join")
    suspend fun joinChat(@Path("chat_id") chatId: Long, @Path("user_id") userId: Long, @Body input: JoinChatInput): ChatBean

    @POST("users/{user_id}/chats/{chat_id}/leave")
    suspend fun leaveChat(@Path("chat_id") chatId: Long, @Path("user_id") userId: Long, @Body input: LeaveChatInput): ChatBean

    /**
     * Retrofit repeats the id parameter once per element, e.g. ids [3, 7] gives ?id=3&id=7; an
     * empty list sends no id at all.
     */
    @GET("chats/{chat_id}/items")
    suspend fun getAttachments(@Path("chat_id") chatId: Long, @Query("id") ids: List<Long>): List<PostBean>

    @GET("users/{user_id}/chats/{chat_id}")
    suspend fun getChat(@Path("chat_id") chatId: Long, @Path("user_id") userId: Long): ChatBean

    @GET("users/{user_id}/chats")
    suspend fun getChats(@Path("user_id") userId: Long): ChatsResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL carries, so the request goes to /api/v4 whatever that base is.
     */
    @GET("/api/v4/users/{user_id}/chats")
    suspend fun getChatsV4(@Path("user_id") userId: Long): ChatsResponse

    @GET("users/{user_id}/chats/{chat_id}/members")
    suspend fun getMembersByIdsV3(
        @Path("chat_id") chatId: Long,
        @Path("user_id") userId: Long,
        @Query("id") ids: List<Long>,
    ): List<MemberBean>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null omits offset or
     * limit from the URL.
     */
    @GET("users/{user_id}/chats/public")
    suspend fun getPublicChats(
        @Path("user_id") userId: Long,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): PublicChatsResponse

    data class JoinChatInput(@JsonProperty("notify") val notify: Boolean)

    data class LeaveChatInput(@JsonProperty("notify") val notify: Boolean)

    /** The user's chats with the keys of the realtime service. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ChatsResponse(
        @JsonProperty("chats") val chats: List<ChatBean>,
        @JsonProperty("token") val token: String?,
        @JsonProperty("pubKey") val pubKey: String,
        @JsonProperty("subKey") val subKey: String,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PublicChatsResponse(@JsonProperty("chats") val chats: List<ChatBean>)
}
