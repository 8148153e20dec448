/*
 * Declares the user endpoints for Retrofit, which builds the implementation from these
 * annotations. Paths are relative to the client's base URL. Form endpoints send url-encoded
 * fields, while the profile update sends a JSON object as the body. Each suspend call throws on a
 * failed HTTP status instead of returning it.
 */
package io.brasarel.sdk.v2.data.api.user

import com.google.gson.JsonObject

import io.brasarel.sdk.net.response.PagingResponse
import io.brasarel.sdk.v2.data.api.user.beans.AuthResponseImpl
import io.brasarel.sdk.v2.data.api.user.beans.AuthSetupBean
import io.brasarel.sdk.v2.data.api.user.beans.UserBeanImpl

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UserService {

    @GET("me")
    suspend fun getMe(): UserBeanImpl

    @GET("user/{id}")
    suspend fun getUserByid(
        @Path("id") id: Long
    ): UserBeanImpl

    @POST("2fa")
    @FormUrlEncoded
    suspend fun loadTFAConfig(
        @Field("email") email: String
    ): AuthSetupBean

    /**
     * Searches by free text with an offset for paging; the response wraps the users in a
     * PagingResponse.
     */
    @GET("organisation/users")
    suspend fun searchUsers(
        @Query("search") query: String,
        @Query("offset") offset: Int = 0,
    ): PagingResponse<UserBeanImpl>

    /**
     * Marked deprecated with an empty message, yet UserApi.signInWithEmail still calls it.
     */
    @Deprecated("")
    @POST("login")
    @FormUrlEncoded
    suspend fun signInWithEmail(
        @Field("email") email: String,
        @Field("pwd") pwd: String,
        @Field("otp") otp: String,
    ): AuthResponseImpl

    /**
     * Returns Unit, so the response body is not read and only success or failure matters.
     */
    @POST("register/email")
    @FormUrlEncoded
    suspend fun signUpWithEmail(
        @Field("name") name: String,
        @Field("email") email: String,
    )

    @POST("register/facebook")
    @FormUrlEncoded
    suspend fun signUpWithFacebook(
        @Field("access_token") accessToken: String
    ): AuthResponseImpl

    @POST("register/google")
    @FormUrlEncoded
    suspend fun signUpWithGoogle(
        @Field("access_token") accessToken: String
    ): AuthResponseImpl

    @POST("login/magic-link")
    @FormUrlEncoded
    suspend fun signUpWithMagicLink(
        @Field("token") token: String
    ): AuthResponseImpl

    @POST("register/okta")
    @FormUrlEncoded
    suspend fun signUpWithOkta(
        @Field("access_token") accessToken: String
    ): AuthResponseImpl

    @POST("fcm_token")
    @FormUrlEncoded
    suspend fun updateFcmToken(
        @Field("fcmToken") fcmToken: String,
        @Field("deviceToken") deviceToken: String,
    )

    /**
     * Unlike the other writes, this call is not form-encoded; the configured converter serialises
     * the JsonObject.
     */
    @PUT("user/profile")
    suspend fun updateUserProfile(
        @Body profile: JsonObject
    ): UserBeanImpl


}
