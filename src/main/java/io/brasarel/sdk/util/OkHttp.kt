/*
 * Adds null-skipping field helpers to OkHttp form and multipart builders, and turns an
 * asynchronous Call into a suspend function. await maps the HTTP status to either the response or
 * a typed exception, and awaitJson parses the body of a successful call.
 */
package io.brasarel.sdk.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * A null value adds nothing, so optional fields can be chained. The Long and Boolean overloads use
 * addEncoded because their text needs no URL encoding, while the String overload uses add, which
 * encodes.
 */
fun FormBody.Builder.addField(key: String, b: Long?): FormBody.Builder {
    if (b != null) {
        addEncoded(key, b.toString())
    }
    return this
}

fun FormBody.Builder.addField(key: String, b: Boolean?): FormBody.Builder {
    if (b != null) {
        addEncoded(key, b.toString())
    }
    return this
}

fun FormBody.Builder.addField(key: String, s: String?): FormBody.Builder {
    if (s != null) {
        add(key, s)
    }
    return this
}

fun MultipartBody.Builder.addField(key: String, s: String?): MultipartBody.Builder {
    if (s != null) {
        addFormDataPart(key, s)
    }
    return this
}

fun MultipartBody.Builder.addField(key: String, b: Long?): MultipartBody.Builder {
    if (b != null) {
        addFormDataPart(key, b.toString())
    }
    return this
}

fun MultipartBody.Builder.addField(key: String, b: Boolean?): MultipartBody.Builder {
    if (b != null) {
        addFormDataPart(key, b.toString())
    }
    return this
}

/**
 * If OkHttp cannot parse mimeType, the media type is null and the part is sent without a
 * Content-Type.
 */
fun MultipartBody.Builder.addFile(key: String, mimeType: String, file: File?): MultipartBody.Builder {
    if (file != null) {
        addFormDataPart(key, file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
    }
    return this
}

suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        // Any 2xx resumes with the open response, which the caller must close. Codes 400–499
        // become HttpClientError, and every other code, including 3xx and 5xx, becomes
        // HttpServerError; each exception carries the body text read here.
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                cont.resume(response)
            } else if (response.code in 400..499) {
                val msg = response.body?.string() ?: ""
                cont.resumeWithException(HttpClientError(response.code, msg))
            } else {
                val msg = response.body?.string() ?: ""
                cont.resumeWithException(HttpServerError(response.code, msg))
            }
        }
    })

    cont.invokeOnCancellation {
        try {
            cancel()
        } catch (ex: Exception) {
            // Ignore cancel exception
        }
    }
}

/**
 * Reads the whole body as text and parses it into a JsonObject; Gson throws if the body is
 * malformed or not a JSON object.
 */
suspend fun Call.awaitJson(): JsonObject = Gson().fromJson(
    await().body!!.string(), JsonObject::class.java
)
