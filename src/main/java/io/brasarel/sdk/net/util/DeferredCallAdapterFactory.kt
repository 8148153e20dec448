/*
 * Retrofit looks up this factory for each interface method, and get returns an adapter only when
 * the return type is Deferred. That adapter enqueues the call into a CompletableDeferred, and the
 * Retrofit callback later completes it with either the body or an error.
 */
package io.brasarel.sdk.net.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit methods return Deferred<T>: the call starts at once, a non-2xx response fails it
 * with HttpException and cancelling the Deferred cancels the call.
 */
class DeferredCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit fall back to its other factories for any return type that
        // is not Deferred.
        if (getRawType(returnType) != Deferred::class.java) return null
        // The response body type is Deferred's type argument, for example Any for Deferred<Any>. A
        // raw Deferred with no argument fails this cast.
        val type = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Deferred<Any>> {
            override fun responseType() = type

            override fun adapt(call: Call<Any>): Deferred<Any> = CompletableDeferred<Any>().apply {
                // The handler also runs on normal completion, so the isCancelled check keeps
                // call.cancel for a cancelled Deferred only.
                invokeOnCompletion { if (isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    // I/O and body conversion failures arrive here.
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        completeExceptionally(t)
                    }

                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        val body = response.body()
                        // A 2xx answer with no body, for example a 204, also fails with
                        // HttpException, because complete needs a non-null value.
                        if (response.isSuccessful && body != null) complete(body) else completeExceptionally(HttpException(response))
                    }
                })
            }
        }
    }

    companion object {
        /**
         * With the constructor private, create is the only way to get an instance.
         */
        fun create() = DeferredCallAdapterFactory()
    }
}
