/*
 * Sign-in and sign-up events; only the sign-in carries parameters, the user id and a demo flag.
 */
package io.brasarel.app.analytic.events.user

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.TRACKING_EVENT_LOGIN
import io.brasarel.app.analytic.TRACKING_EVENT_SING_UP
import io.brasarel.app.analytic.TRACKING_PARAM_USER_DEMO
import io.brasarel.app.analytic.TRACKING_PARAM_USER_ID
import io.brasarel.app.analytic.core.Event

/** A sign-in; [isDemo] for the demo account. */
class LoginEvent(userId: Long, isDemo: Boolean) : Event(TRACKING_EVENT_LOGIN) {
    /**
     * The flag is sent as the text "yes" or "no" and the id as text, so every value in the bundle
     * is a string.
     */
    private val params = bundleOf(
        TRACKING_PARAM_USER_ID to userId.toString(),
        TRACKING_PARAM_USER_DEMO to if (isDemo) "yes" else "no"
    )

    override fun buildParams(): Bundle = params
}

/** The user asked to sign up. */
class SignUpEvent : Event(TRACKING_EVENT_SING_UP)
