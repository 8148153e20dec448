/*
 * Extension helpers that return a result's success payload, or null for loading and failure.
 */
package io.brasarel.sdk

fun <T> Resource<T>.getOrNull(): T? {
    return when (this) {
        is Resource.Loading -> null
        is Resource.Success -> data
        is Resource.Failure -> null
    }
}

fun <T : Any, E : Throwable> DataResponse<T, E>.getSuccessOrNull(): T? {
    val success = (this as? DataResponse.Success)
    return success?.data
}
