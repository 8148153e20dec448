/*
 * Supplies OkHttp with an interceptor that rebuilds each request with the app's headers before
 * sending it on. A logger passes HttpLoggingInterceptor lines to LOG.
 */
package io.brasarel.sdk.messaging.apis

import io.brasarel.sdk.messaging.apis.ApiFactory.applyHeader
import io.kit.base.LOG
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Adds the app's headers to each request; the token and instance id are read per request.
 */
internal class ConfigInterceptor(
    private val config: ApiFactory.Configuration,
    private val token: () -> String?,
    private val instanseId: () -> String?,
) : Interceptor {
    /**
     * The token lambda runs for each request and falls back to config.apiToken when it gives null.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .applyHeader("x-brasarel-app-id", config.appId)
            .applyHeader("x-brasarel-app-platform", config.appPlatform)
            .applyHeader("x-brasarel-app-version", config.appVersion)
            .applyHeader("x-brasarel-token", token() ?: config.apiToken)
            .applyHeader("x-brasarel-firebase-instance-id", instanseId())
            .build()
    )
}

internal class LogPrinter : HttpLoggingInterceptor.Logger {
    /**
     * Each log line goes to LOG.print unchanged.
     */
    override fun log(message: String) = LOG.print(message)
}
