/*
 * Builds Retrofit services for the abuse-reports server. create reads the host from Configuration
 * and passes it to retrofit, which builds a new OkHttp client (30-second timeouts, the error
 * interceptor, then a logging interceptor) plus a Jackson converter with Kotlin support and a
 * deferred call adapter. Nothing is cached, so each create call builds a new client and Retrofit
 * instance.
 */
package io.brasarel.abuse_reports.data.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.brasarel.config.Configuration
import io.brasarel.sdk.net.ErrorInterceptor
import io.brasarel.sdk.net.util.DeferredCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object ApiFactory {

    private fun client(): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(ErrorInterceptor)
        .addInterceptor(logging())
        .build()

    /**
     * Level NONE makes this interceptor log nothing; raise the level to see request and response
     * traffic.
     */
    private fun logging(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    fun retrofit(server: String): Retrofit =
        Retrofit.Builder()
            .baseUrl("$server/")
            .client(client())
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapper().registerKotlinModule()))
            .addCallAdapterFactory(DeferredCallAdapterFactory.create())
            .build()

    /**
     * Reified so the interface class of T is known at runtime for Retrofit.create.
     */
    inline fun <reified T> create(config: Configuration): T =
        retrofit(config.abuseReports.host).create(T::class.java)
}
