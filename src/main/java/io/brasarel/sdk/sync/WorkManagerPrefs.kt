/*
 * Each call returns the app-private SharedPreferences file named after the package name plus a
 * work-manager suffix.
 */
package io.brasarel.sdk.sync

import android.content.Context
import android.content.SharedPreferences

internal class WorkManagerPrefs(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences(context.packageName + ".work-manager", Context.MODE_PRIVATE)
}
