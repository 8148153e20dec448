package io.brasarel.sdk.v2.data.api

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Media uploads; the response's "id" names the stored file.
 */
interface MediaService {

    @Multipart
    @POST("extension/image")
    suspend fun uploadImage(@Part file: MultipartBody.Part): JsonObject
}
