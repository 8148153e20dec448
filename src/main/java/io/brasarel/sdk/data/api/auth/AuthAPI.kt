/*
 * Declares form-encoded POST calls for sign-in by email, Google token, Facebook token or
 * magic-link token, each answering with an AuthBean. It also declares one call that registers the
 * push token for a device.
 */
package io.brasarel.sdk.data.api.auth

import io.brasarel.sdk.data.api.beans.AuthBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthAPI {
    /**
     * otp may be null, and Retrofit then leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun signInWithEmail(
        @Field("email") email: String,
        @Field("pwd") pwd: String,
        @Field("otp") otp: String?,
    ): AuthBean

    @FormUrlEncoded
    @POST("register/google")
    suspend fun signInWithGoogle(@Field("access_token") token: String): AuthBean

    @FormUrlEncoded
    @POST("register/facebook")
    suspend fun signInWithFacebook(@Field("access_token") token: String): AuthBean

    @FormUrlEncoded
    @POST("login/magic-link")
    suspend fun signInWithMagicLink(@Field("token") token: String): AuthBean

    /**
     * With no return type declared, the response body is ignored, and only a failed call surfaces,
     * as a thrown exception.
     */
    @FormUrlEncoded
    @POST("fcm_token")
    suspend fun updateFcmToken(
        @Field("fcmToken") token: String,
        @Field("deviceToken") deviceToken: String,
    )
}
