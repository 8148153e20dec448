package io.brasarel.sdk.messaging.apis

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** Posts a picked file into a chat as an image attachment. */
interface AttachmentService {

    @Multipart
    @POST("chats/{chatId}/items/image")
    suspend fun postAttachment(
        @Path("chatId") chatId: Long,
        @Part file: MultipartBody.Part,
        @Part("headline") text: RequestBody?,
    ): JsonObject

    companion object {
        /** The kinds of file a chat takes. */
        val fileMimeRegex = Regex("^(image|video)/.+$")
    }
}
