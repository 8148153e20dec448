package io.brasarel.sdk

/** The kind of an unsuccessful HTTP status code. */
enum class HttpCodes {
    Redirect, ClientError, ServerError, Unknown;

    companion object {
        fun get(code: Int): HttpCodes = when (code) {
            in 300..399 -> Redirect
            in 400..499 -> ClientError
            in 500..599 -> ServerError
            else -> Unknown
        }
    }
}

/** A download that the server answered with an unsuccessful status; message is the error body. */
class HttpFailure(val error: HttpCodes, message: String) : Exception("$error: $message")
