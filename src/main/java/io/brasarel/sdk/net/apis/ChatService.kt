/*
 * Retrofit form posts that forward a card into a chat, with each call returning a Deferred.
 */
package io.brasarel.sdk.net.apis

import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatService {

    @FormUrlEncoded
    @POST("chats/{chat_id}/forward")
    fun forwardCardAsync(@Path("chat_id") chatId: Long, @Field("cardId") cardId: Long): Deferred<Any>

    /**
     * This is the same endpoint with a comment field added; the shorter overload sends no comment
     * field at all.
     */
    @FormUrlEncoded
    @POST("chats/{chat_id}/forward")
    fun forwardCardAsync(
        @Path("chat_id") chatId: Long,
        @Field("cardId") cardId: Long,
        @Field("comment") comment: String,
    ): Deferred<Any>
}
