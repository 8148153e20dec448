/*
 * Shows a terms-of-use acceptance screen as an activity and lets a suspending caller wait for the
 * user's answer. launch registers a one-off result launcher, starts the activity and suspends
 * until a button sets RESULT_OK or RESULT_CANCELED and finishes the activity. The contract then
 * turns that code into Success or Failure. Links in the title text open the privacy policy or
 * terms pages in a browser, and the back key is ignored so that only the agree and disagree
 * buttons close the screen.
 */
package io.brasarel.app.v2.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import io.kit.base.activity.dispatchUserInteraction
import io.brasarel.app.R
import io.brasarel.app.common.AppActivity
import io.brasarel.app.configs.Links
import io.brasarel.app.extentions.intents
import io.brasarel.app.utils.addOnLinkClickListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TermsOfUseDialog : AppActivity(R.layout.dialog_accept_privacy_policy) {

    sealed class Result {

        object Success : Result()

        object Failure : Result()

    }

    override fun onUserInteraction() {
        dispatchUserInteraction()
    }

    override fun setupUI() {
        super.setupUI()
        findViewById<TextView>(R.id.dialogTitle).run {
            addOnLinkClickListener { _, link ->
                when (link) {
                    "link://privacy_policy" -> this@TermsOfUseDialog.intents.openWebPage(Links.PRIVACY_POLICY)
                    "link://terms_of_service" -> this@TermsOfUseDialog.intents.openWebPage(Links.TERMS_OF_SERVISE)
                }
            }
        }
        findViewById<TextView>(R.id.disagree).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        findViewById<TextView>(R.id.agree).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Overridden without calling super, so the back key cannot dismiss the dialog without an
     * answer.
     */
    override fun onBackPressed() {
        // do nothing
    }

    companion object {

        suspend fun launch(activity: FragmentActivity): Result {
            // Opens this dialog and maps its activity result to Success / Failure
            val contract = object : ActivityResultContract<Unit, Result>() {
                override fun createIntent(context: Context, input: Unit): Intent =
                    Intent(activity, TermsOfUseDialog::class.java)

                // Any code other than RESULT_OK gives Failure, including RESULT_CANCELED from the
                // disagree button.
                override fun parseResult(resultCode: Int, intent: Intent?): Result =
                    if (resultCode == Activity.RESULT_OK) Result.Success else Result.Failure
            }
            return suspendCoroutine { continuation ->
                lateinit var launcher: ActivityResultLauncher<Unit>
                launcher = activity.activityResultRegistry
                    .register(
                        "proceed-accept-terms-of-use",
                        contract
                    ) { result -> launcher.unregister(); continuation.resume(result) }
                launcher.launch(Unit)
            }

        }

    }


}
