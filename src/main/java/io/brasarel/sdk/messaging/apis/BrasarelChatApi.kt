/*
 * Retrofit endpoints for one chat: enabling its pushes and posting a message item.
 */
package io.brasarel.sdk.messaging.apis

import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BrasarelChatApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @POST("/api/v3/chats/{chatId}/receive-pushes")
    suspend fun enablePushNotifications(
        @Path("chatId") chatId: Long, @Body json: JsonObject):JsonObject

    @POST("chats/{chatId}/items")
    fun postMessageWithLink(@Path("chatId") chatId: Long, @Body json: JsonObject): Deferred<JsonObject>
}
