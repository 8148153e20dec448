package io.brasarel.sdk.errors

/** An error the API reported in its body, passed on as it is. */
open class ApiException(message: String? = null, cause: Throwable? = null) : java.io.IOException(message, cause)

/** The API host could not be reached. */
class NoInternetException : io.brasarel.sdk.CoreError(null, io.brasarel.sdk.R.string.error_no_internet, null)

/** The user signed in but belongs to no channel. */
class UserDontHaveAnyChannelsException : Exception()

/** The sign-in credentials were refused. */
class CredentialsUnknownException : ApiException()

/** A field of a form is empty or malformed. */
class FieldValidationException(val field: String) : IllegalArgumentException("Invalid $field")
