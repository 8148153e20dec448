/*
 * Builds the OkHttp client and Gson-based Retrofit for the SDK's v3 APIs. Each request passes
 * HeaderInterceptor, which stamps app and user headers, then ErrorInterceptor; on the network side
 * run the logger and NoContentInterceptor. retrofit() takes the client from okHttpClient() and
 * adds a Deferred call adapter, so interface methods may return Deferred.
 */
package io.brasarel.sdk.messaging.apis

import io.kit.base.LOG
import io.brasarel.sdk.GSON
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.net.ErrorInterceptor
import io.brasarel.sdk.net.util.DeferredCallAdapterFactory
import io.brasarel.sdk.v2.domain.usecases.user.GetFcmId
import io.brasarel.sdk.v2.domain.usecases.user.GetUserToken
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiHelper {

    private const val HEADER_APP_ID = "x-brasarel-app-id"
    private const val HEADER_APP_VERSION = "x-brasarel-app-version"
    private const val HEADER_APP_PLATFORM = "x-brasarel-app-platform"
    private const val HEADER_ORGANIZATION = "x-brasarel-app-organisation-token"
    private const val HEADER_APP_TOKEN = "x-brasarel-token"
    private const val HEADER_FCM_ID = "x-brasarel-firebase-instance-id"

    private const val HEADER_PLATFORM_ANDROID = "android"
    /**
     * A blank name or a null or blank value adds nothing, so an unset setting sends no empty
     * header.
     */
    private fun applyHeader(builder: Request.Builder,
                            name: String,
                            value: String?) {
        if (name.isNotBlank() && !value.isNullOrBlank())
            builder.addHeader(name, value)


    }

    private class HeaderInterceptor(val token: GetUserToken,
                                    val fcmId: GetFcmId) : Interceptor {

        /**
         * token() and fcmId() are invoked here, so every request carries the values current at
         * call time rather than those from when the client was built.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
                .newBuilder()
                .apply {
                    applyHeader(this, HEADER_APP_ID, Brasarel.configuration.app_id)
                    applyHeader(this, HEADER_APP_PLATFORM, HEADER_PLATFORM_ANDROID)
                    applyHeader(this, HEADER_ORGANIZATION, Brasarel.configuration.api_org)
                    applyHeader(this, HEADER_APP_VERSION, Brasarel.configuration.app_ver)
                    applyHeader(this, HEADER_APP_TOKEN, token())
                    applyHeader(this, HEADER_FCM_ID, fcmId())
                }
                .build()

            return chain.proceed(request)
        }
    }

    private fun logger() = HttpLoggingInterceptor { message ->
        LOG.print(message)
    }
        .apply {
            // Fixed at NONE, so although it is installed it prints nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }

    fun okHttpClient(token: GetUserToken,
                     fcmId: GetFcmId) = OkHttpClient.Builder().apply {

        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        connectTimeout(30, TimeUnit.SECONDS)
        addInterceptor(HeaderInterceptor(token, fcmId))
        // Application interceptors run in the order added, so ErrorInterceptor sees requests that
        // already carry the headers.
        addInterceptor(ErrorInterceptor)
        addNetworkInterceptor(logger())
        // Added after the logger, so it sits nearer the network: the logger and both application
        // interceptors see the rewritten 200 instead of the 204.
        addNetworkInterceptor(NoContentInterceptor)
        // No response cache, so every call reaches the server.
        cache(null)
    }.build()

    fun retrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder().apply {
            // The host is read from the SDK configuration when retrofit() runs; a later change
            // needs a new Retrofit.
            baseUrl(Brasarel.configuration.api_host + "\\api\\v3\\")
            client(client)
            addConverterFactory(GsonConverterFactory.create(GSON.instance()))
            addCallAdapterFactory(DeferredCallAdapterFactory.create());
        }.build()
    }

    /**
     * Converts all HTTP 204 responses to 200 ones with an empty JSON body.
     */
    private object NoContentInterceptor : Interceptor {
        // A fresh body per response, as a read body is consumed
        private fun emptyBody() = "{}".toResponseBody("application/json".toMediaType())
        override fun intercept(chain: Interceptor.Chain): Response {
            // Proceeds with an unchanged copy of the incoming request.
            val response = chain.proceed(chain.request().newBuilder().build())

            // For example, a 204 with no body becomes a 200 whose body is "{}", which the Gson
            // converter reads as an empty object; other codes pass through untouched.
            return if (response.code == 204) {
                response.newBuilder()
                    .code(200)
                    .body(emptyBody())
                    .build()
            } else {
                response
            }
        }
    }
}
