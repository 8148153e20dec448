package io.brasarel.sdk

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/** Writes the text to the debug log; the tag is the given string or the given object's class name. */
fun String?.printToLog(tag: Any) {
    Log.d(tag as? String ?: tag.javaClass.simpleName, toString())
}

/** The value as indented JSON, or its toString when it is not JSON-like. */
fun pretty(value: Any?): String {
    val gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
    return runCatching {
        if (value is String) gson.toJson(JsonParser.parseString(value)) else gson.toJson(value)
    }.getOrElse { value.toString() }
}

@JvmName("prettyOf")
fun Any?.pretty(): String = pretty(this)

/** The app's log, under the name the SDK's callers import. */
typealias LOG = io.kit.base.LOG
