package io.brasarel.sdk.other

import com.google.gson.JsonElement

/** The member named key of a JSON object; null when absent, JSON null or not an object. */
fun JsonElement.opt(key: String): JsonElement? =
    if (isJsonObject) asJsonObject.get(key)?.takeUnless { it.isJsonNull } else null

fun JsonElement.optString(key: String): String? = opt(key)?.asString

fun JsonElement.optLong(key: String): Long? = opt(key)?.asLong
