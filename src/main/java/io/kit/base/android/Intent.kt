/*
 * Copies each Bundle entry into a new HashMap, either raw or as toString text, and null values
 * stay null.
 */
package io.kit.base.android

import android.os.Bundle

fun Bundle.getMap(): Map<String, Any?> = hashMapOf<String, Any?>().apply {
    keySet().forEach {
        put(it, this@getMap.get(it))
    }
}

fun Bundle.getStringMap(): Map<String, String?> = hashMapOf<String, String?>().apply {
    keySet().forEach {
        put(it, this@getStringMap.get(it)?.toString())
    }
}

val Bundle.map: Map<String, Any?>
    /**
     * JvmName avoids a JVM signature clash with the getMap function.
     */
    @JvmName("mapOf") get() = getMap()

val Bundle.stringMap: Map<String, String?>
    @JvmName("stringMapOf") get() = getStringMap()
