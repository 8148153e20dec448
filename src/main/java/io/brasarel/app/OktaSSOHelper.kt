package io.brasarel.app

import android.app.Activity

/**
 * Stand-in for the Okta single sign-on service, which is not rebuilt here. Instead of the hosted
 * sign-in page it hands back the identity token set in the system property brasarel.okta_token
 * (the stub server takes the tokens of stubs/data.json), and fails when none is set.
 */
object OktaSSOHelper {
    const val TOKEN_PROPERTY = "brasarel.okta_token"

    /** Whether [singIn] can sign in: here, whether a token is set. */
    val isAvailable: Boolean get() = !System.getProperty(TOKEN_PROPERTY).isNullOrBlank()

    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun singIn(activity: Activity): String =
        System.getProperty(TOKEN_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Okta sign-in is not available")
}
