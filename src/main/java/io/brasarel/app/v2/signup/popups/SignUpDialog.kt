/*
 * Shows a sign-up popup as an activity whose outcome a coroutine can wait for. launch registers a
 * result launcher under a fixed key, starts the activity and suspends until the activity finishes.
 * RESULT_OK becomes LoggedIn. Any other code, including finishing without setting a result,
 * becomes Canceled.
 */
package io.brasarel.app.v2.signup.popups

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import io.kit.base.activity.dispatchUserInteraction
import io.brasarel.app.R
import io.brasarel.app.common.AppActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SignUpDialog : AppActivity(R.layout.dialog_sign_up) {

    sealed class Result {

        object LoggedIn : Result()

        object Canceled : Result()

    }

    override fun onUserInteraction() {
        dispatchUserInteraction()
    }

    companion object {

        suspend fun launch(activity: FragmentActivity): Result {
            // Opens this dialog and maps its activity result to LoggedIn / Canceled
            val contract = object : ActivityResultContract<Unit, Result>() {
                override fun createIntent(context: Context, input: Unit): Intent =
                    Intent(activity, SignUpDialog::class.java)

                override fun parseResult(resultCode: Int, intent: Intent?): Result =
                    if (resultCode == Activity.RESULT_OK) Result.LoggedIn else Result.Canceled
            }
            return suspendCoroutine { continuation ->
                lateinit var launcher: ActivityResultLauncher<Unit>
                // lateinit lets the callback refer to its own launcher. The launcher unregisters
                // itself before resuming, so the fixed key can be registered again on the next
                // launch.
                launcher = activity.activityResultRegistry
                    .register(
                        "proceed-sign-in",
                        contract
                    ) { result ->
                        launcher.unregister()
                        continuation.resume(result)
                    }
                launcher.launch(Unit)
            }

        }

    }


}
