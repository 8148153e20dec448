/*
 * Fills placeholder query values in survey links with the current user's details. transformUrl
 * hands the URL to the first decorator whose isSuppoted accepts it, or returns the URL unchanged
 * if none does. TypeformDecorator swaps each known placeholder parameter for a URL-encoded value
 * from a Callback, which is passed per call or installed earlier through setDefaultCallback.
 */
package io.kit.base.web

import java.net.URLEncoder
import java.util.regex.Pattern

object UriDecorator {

    interface Callback {
        suspend fun getUserId(): String
        suspend fun getUserName(): String
        suspend fun getUserEmail(): String
        suspend fun getUserAvatar(): String
        suspend fun getFirebaseInstanseId(): String
        suspend fun getFirebaseToken(): String
    }

    private val decorators: List<Decorator> = listOf(
        TypeformDecorator()
    )

    /**
     * Used when transformUrl gets no callback; until setDefaultCallback replaces it, every value
     * filled in is a fixed string of x's.
     */
    private var defaultCallback: Callback = object : Callback {
        override suspend fun getUserId(): String = "xxxxxxx"

        override suspend fun getUserName(): String = "xxxxxxx"

        override suspend fun getUserEmail(): String = "xxxxxxx"

        override suspend fun getUserAvatar(): String = "xxxxxxx"

        override suspend fun getFirebaseInstanseId(): String = "xxxxxxx"

        override suspend fun getFirebaseToken(): String = "xxxxxxx"

    }

    fun setDefaultCallback(callback: Callback) {
        defaultCallback = callback
    }

    /**
     * The default is read at each call, so a callback set later applies to later calls.
     */
    suspend fun transformUrl(url: String, callback: Callback = defaultCallback): String {
        val decorator = decorators.firstOrNull { it.isSuppoted(url) }
        return decorator?.apply(url, callback) ?: url
    }

    private abstract class Decorator {

        abstract fun isSuppoted(url: String): Boolean

        abstract suspend fun apply(url: String, callback: Callback): String

    }

    private class TypeformDecorator : Decorator() {

        private val patters = arrayOf(
            Pattern.compile("^(http|https)://(\\w+\\.)?typeform\\.com(:\\d+)?([/?#]|$)"),
            Pattern.compile("^(http|https)://(\\w+\\.)?survey-host\\.example(:\\d+)?([/?#]|$)")
        )

        override fun isSuppoted(url: String): Boolean {
            return patters.any { it.matcher(url).find() }
        }

        /**
         * URLEncoder writes spaces as '+', so they are rewritten as %20: "Ann Lee" becomes
         * "Ann%20Lee", while a literal '+' is already %2B.
         */
        private fun encode(value: String): String =
            URLEncoder.encode(value, "UTF-8").replace("+", "%20")

        /**
         * A getter is called only if its parameter is in the URL; "x*" also matches zero x's, so
         * "user_name=xxx" and "user_name=" both become "user_name=" plus the encoded name, at
         * every occurrence.
         */
        override suspend fun apply(url: String, callback: Callback): String {
            var uri = url

            if ("user_id=x*".toRegex().containsMatchIn(url)) {
                uri = uri.replace("user_id=x*".toRegex(), "user_id=${encode(callback.getUserId())}")
            }

            if ("user_name=x*".toRegex().containsMatchIn(url)) {
                uri = uri.replace("user_name=x*".toRegex(), "user_name=${encode(callback.getUserName())}")
            }

            if ("user_email=x*".toRegex().containsMatchIn(url)) {
                uri = uri.replace("user_email=x*".toRegex(), "user_email=${encode(callback.getUserEmail())}")
            }

            if ("user_avatar=x*".toRegex().containsMatchIn(url)) {
                uri =
                    uri.replace("user_avatar=x*".toRegex(), "user_avatar=${encode(callback.getUserAvatar())}")
            }

            if ("firebase_instanse_id=x*".toRegex().containsMatchIn(url)) {
                uri = uri.replace("firebase_instanse_id=x*".toRegex(),
                    "firebase_instanse_id=${encode(callback.getFirebaseInstanseId())}")
            }

            if ("firebase_push_token=x*".toRegex().containsMatchIn(url)) {
                uri = uri.replace("firebase_push_token=x*".toRegex(),
                    "firebase_push_token=${encode(callback.getFirebaseToken())}")
            }

            return uri
        }

    }
}
