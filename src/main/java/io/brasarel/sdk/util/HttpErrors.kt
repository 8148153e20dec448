package io.brasarel.sdk.util

import java.io.IOException

/** A 4xx answer, with the status code and the body's text. */
class HttpClientError(val code: Int, msg: String) : IOException("HTTP $code: $msg")

/** Any other unsuccessful answer (5xx and the rest), with the status code and the body's text. */
class HttpServerError(val code: Int, msg: String) : IOException("HTTP $code: $msg")
