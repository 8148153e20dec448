package io.brasarel.app

import android.app.Activity

/**
 * Stand-in for the Okta single sign-on: the sign-in service isn't part of this build, so signing
 * in through it always fails and the caller shows its error.
 */
object OktaSSOHelper {
    suspend fun singIn(activity: Activity): String =
        throw IllegalStateException("Okta sign-in is not available in this build")
}
