package io.kit.base

import android.util.Log

/**
 * The app's logger; every message goes to logcat.
 */
object LOG {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }

    fun print(msg: String) {
        Log.d("LOG", msg)
    }
}
