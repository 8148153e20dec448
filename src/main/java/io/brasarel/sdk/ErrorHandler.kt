/*
 * Turns coroutine failures into SDK errors and hands them to a callback. Known exception types map
 * to CoreError subtypes, and asError reads a Retrofit HTTP error's JSON body for its code and
 * message. Anything left unmapped is logged and passed on unchanged. A session-expiry result also
 * calls the global session-expired hook before the callback runs.
 */
package io.brasarel.sdk

import android.content.Context
import com.fasterxml.jackson.databind.JsonMappingException
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.kit.base.LOG
import io.brasarel.sdk.errors.ApiException
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.sdk.other.optString
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import retrofit2.HttpException

fun ErrorHandler(receiver: (Throwable) -> Unit): CoroutineExceptionHandler = object : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        val coreError: CoreError? = when (e) {

            is HttpException -> asError(e)
            is ApiException -> null
            is UnknownHostException -> NoInternetException()
            is JsonMappingException -> {
                LOG.e("ErrorHandler", "\n", e)
                ServerError()
            }
            else -> null
        }

        if (coreError == null) {
            val name = e::class.java.simpleName
            LOG.e("ErrorHandler", name, e)
        }

        // Both the mapped error and the raw exception are checked, so an AuthSessionExpired thrown
        // directly also triggers the hook, which always runs before receiver.
        if (coreError is AuthSessionExpired || e is AuthSessionExpired) {
            Brasarel.onSessionExpired()
        }

        receiver(coreError ?: e)

    }
}

fun asError(e: HttpException): CoreError? {

    // Any status of 500 or more becomes a generic server error, and the body is never read.
    if (e.code() >= 500) {
        //server error
        val msg = e.message()
        return CoreError(msg, R.string.error_server_error, e)
    }

    val raw = e.response()?.errorBody()?.string()

    // Parse failures are swallowed, so a missing or non-JSON body leaves code and message null and
    // falls to the else branch, returning null.
    val converted = runCatching { Gson().fromJson(raw, JsonObject::class.java) }.getOrNull()
    val code = converted?.optString("code")
    val message = converted?.optString("message")

    return when {
        code == "Forbidden" && message == "Chat access denied" -> {
            CoreError(message, R.string.brasarel_error_chat_access_denied, e)
        }
        code == "auth/user-token-expired" -> {
            AuthSessionExpired()
        }
        // Example: the body {"code":"Unauthorized","message":"token invalid"} returns
        // AuthSessionExpired, so handleException then calls Brasarel.onSessionExpired.
        code == "Unauthorized" && message == "token invalid" -> {
            AuthSessionExpired()
        }
        code == "otp_required" -> {
            return AuthPassodeRequired()
        }
        code == "2fa_config_unknown" -> {
            return Auth2FASetupRequired()
        }
        else -> {
            LOG.e("ErrorHandler", "Code:$code ;Message:$message")
            null
        }

    }

}

@Deprecated("")
fun CoreError.localize(c: Context): String {
    return c.getString(description)
}
