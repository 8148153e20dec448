/*
 * Dumps all preferences to the debug log, and opens private preference files whose names are
 * prefixed with the package name.
 */
package io.kit.base.android

import android.content.Context
import android.content.SharedPreferences
import io.kit.base.LOG

fun SharedPreferences.log(messasge: String) {
    val buffer = StringBuffer(messasge + "\n")
    all.entries.forEach {
        buffer.append(it.key + "->" + it.value)
    }
    LOG.d("SharedPreferences", buffer.toString())
}

fun Context.prefs(name: String) = getSharedPreferences(packageName + "." + name, Context.MODE_PRIVATE)
