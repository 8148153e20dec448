/*
 * Turns PubNub's callback endpoints into suspend calls. await suspends until the async callback
 * fires and cancelling the coroutine silently cancels the request, while awaitResult wraps the
 * same call in a Result.
 */
package io.brasarel.sdk.messaging.utils

import com.pubnub.api.PubNubException
import com.pubnub.api.endpoints.Endpoint
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Runs the call; a failed status throws its exception. */
suspend fun <T> Endpoint<*, T>.await(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { silentCancel() }
    // A success status with a null result still fails; the status's own throwable comes first,
    // otherwise an exception is built from the category and error information.
    async { result, status ->
        if (!status.isError && result != null) cont.resume(result)
        else cont.resumeWithException(
            status.errorData?.throwable
                ?: PubNubException.builder().errormsg("${status.category}: ${status.errorData?.information}").build()
        )
    }
}

suspend fun <T> Endpoint<*, T>.awaitResult(): Result<T> = runCatching { await() }
