/*
 * Resumes the given continuation with null when a Play services task fails, so the exception is
 * dropped.
 */
package io.brasarel.sdk

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AwaitOrNullFailureListener<T>(
    private val continuation: Continuation<T?>
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        continuation.resume(null)
    }
}
