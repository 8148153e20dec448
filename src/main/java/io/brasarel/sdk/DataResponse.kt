/*
 * Models a load result as loading, success carrying a cached flag, or failure with a typed
 * Throwable; the companion factories let callers state both type parameters once. Loading is a
 * plain class, so two instances are never equal.
 */
package io.brasarel.sdk

sealed class DataResponse<T : Any, E : Throwable> {
    class Loading<T : Any, E : Throwable> : DataResponse<T, E>()
    data class Success<T : Any, E : Throwable> constructor(
        val data: T,
        val cached: Boolean
    ) : DataResponse<T, E>()

    data class Failure<T : Any, E : Throwable>(val reason: E) : DataResponse<T, E>()

    companion object {

        fun <T : Any, E : Throwable> failure(reason: E) = Failure<T, E>(reason)

        fun <T : Any, E : Throwable> loading() = Loading<T, E>()

        fun <T : Any, E : Throwable> success(data: T, cached: Boolean) =
            Success<T, E>(data, cached)
    }
}
