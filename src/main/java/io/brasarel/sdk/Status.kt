package io.brasarel.sdk

enum class Status { SUCCESS, ERROR, LOADING }

/**
 * A value being loaded: its status, the data known so far and the error of a failed load.
 */
sealed class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {
    class Loading<T>(data: T? = null) : Resource<T>(Status.LOADING, data, null)
    class Success<T>(data: T) : Resource<T>(Status.SUCCESS, data, null)
    class Failure<T>(error: Throwable, data: T? = null) : Resource<T>(Status.ERROR, data, error)

    companion object {
        fun <T> loading(data: T? = null): Resource<T> = Loading(data)
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> error(error: Throwable, data: T? = null): Resource<T> = Failure(error, data)
    }
}
