package io.brasarel.sdk.v2.data.api.chat

import io.brasarel.sdk.v2.data.api.chat.beans.ChatBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Chats of a channel (Gson beans).
 */
internal interface ChatsApi {

    @GET("channels/{channelId}/chats/{chatId}")
    suspend fun getChat(@Path("channelId") channelId: Long, @Path("chatId") chatId: Long): ChatBean

    /**
     * Creates a chat of the given type ("p2p" or "group") with these members.
     */
    @POST("channels/{channelId}/chats")
    @FormUrlEncoded
    suspend fun createChat(
        @Path("channelId") channelId: Long,
        @Field("type") type: String,
        @Field("userIds[]") userIds: List<Long>,
    ): ChatBean
}
