/*
 * Every call first asks FirebaseApp.getApps whether any app is set up. Only then does it touch
 * FirebaseInstanceId, whose getInstance needs a default app.
 */
package io.brasarel.sdk.v2.data.repository

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import io.brasarel.sdk.AwaitOrNullFailureListener
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Push registration through Firebase instance ids. A build without a Firebase app has no
 * registration: token and id are null and clear does nothing.
 */
internal class FirebaseRepositoryImpl(private val context: Context) : FirebaseRepository {

    private fun instanceId(): FirebaseInstanceId? =
        if (FirebaseApp.getApps(context).isEmpty()) null else FirebaseInstanceId.getInstance()

    /**
     * deleteInstanceId blocks, so it runs on the IO dispatcher.
     */
    override suspend fun clear() = withContext(Dispatchers.IO) {
        instanceId()?.deleteInstanceId()
        // Makes the block return Unit whether or not an instance id exists.
        Unit
    }

    override suspend fun getFcmToken(): String? {
        val instanceId = instanceId() ?: return null
        // Bridges the Task to a suspend call: success resumes with its token, and failure goes to
        // AwaitOrNullFailureListener with the same continuation.
        return suspendCoroutine { continuation ->
            instanceId.instanceId
                .addOnSuccessListener { continuation.resume(it.token) }
                .addOnFailureListener(AwaitOrNullFailureListener(continuation))
        }
    }

    override fun getFcmId(): String? = instanceId()?.id
}
