package io.brasarel.sdk.net

import io.kit.base.LOG
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each failed API response; the response goes on unchanged, so the caller's HttpException
 * keeps its code and body for ErrorHandler.
 */
object ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).also {
        if (!it.isSuccessful) LOG.e("ErrorInterceptor", "${it.request.method} ${it.request.url.encodedPath}: ${it.code}")
    }
}
