package io.brasarel.app.ui.auth

import java.io.Serializable

/**
 * A two-factor setup in progress: the credentials to sign in with once the code is entered, and
 * the secret (also as an otpauth:// link) to add to an authenticator app.
 */
data class TwoFAData(
    val email: String,
    val password: String,
    val secret: String?,
    val url: String?,
) : Serializable
