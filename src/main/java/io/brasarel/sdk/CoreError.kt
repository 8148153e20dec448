package io.brasarel.sdk

import androidx.annotation.StringRes

/**
 * An error the app shows to the user; description is the text to show.
 */
open class CoreError(message: String?, @StringRes val description: Int, cause: Throwable?) : Exception(message, cause)

class ServerError : CoreError(null, R.string.error_server_error, null)

/** The session token is no longer accepted; the user has to sign in again. */
class AuthSessionExpired : CoreError(null, R.string.error_user_unauthorized, null)

/** The sign-in needs a one-time code. */
class AuthPassodeRequired : CoreError(null, R.string.error_unknown_error, null)

/** The sign-in needs two-factor authentication to be set up first. */
class Auth2FASetupRequired : CoreError(null, R.string.error_unknown_error, null)

/** The account requires the app to be locked. */
class AuthRequireLockError : CoreError(null, R.string.error_unknown_error, null)
