package io.brasarel.sdk.net.apis

import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** Forwards a card into a chat, with or without a comment. */
interface ChatService {
    @FormUrlEncoded
    @POST("chats/{chat_id}/forward")
    fun forwardCardAsync(@Path("chat_id") chatId: Long, @Field("cardId") cardId: Long): Deferred<JsonObject>

    @FormUrlEncoded
    @POST("chats/{chat_id}/forward")
    fun forwardCardAsync(@Path("chat_id") chatId: Long, @Field("cardId") cardId: Long, @Field("comment") comment: String): Deferred<JsonObject>
}
