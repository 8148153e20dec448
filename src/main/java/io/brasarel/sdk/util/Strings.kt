package io.brasarel.sdk.util

import android.content.Context

/**
 * The app's string resource named [name], formatted with [args]; empty when the app has no such
 * string (a push may name a localization key that this build lacks).
 */
fun getStringByName(context: Context, name: String, args: Array<String>): String {
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    return if (id == 0) "" else context.getString(id, *args)
}
