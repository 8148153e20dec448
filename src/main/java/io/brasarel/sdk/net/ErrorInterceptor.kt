package io.brasarel.sdk.net

import com.google.gson.JsonParser
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.other.optString
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns a refused sign-in (body code "auth/credentials-unknown") into CredentialsUnknownException;
 * every other response passes on unchanged, so the app's ErrorHandler still reads HTTP errors.
 */
object ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val body = runCatching { JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string()) }.getOrNull()
            if (body?.optString("code") == "auth/credentials-unknown") {
                response.close()
                throw CredentialsUnknownException()
            }
        }
        return response
    }
}
