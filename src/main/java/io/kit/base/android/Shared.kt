package io.kit.base.android

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in [prefs] under [key]; setting it calls [onChange] with the key, the old and
 * the new value. Strings, longs, ints, booleans and floats are supported.
 */
@Suppress("UNCHECKED_CAST")
fun <T> shared(
    prefs: SharedPreferences,
    key: String,
    default: T,
    onChange: (key: String, old: T, new: T) -> Unit = SharedLambda
): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!prefs.contains(key)) return default
        return when (default) {
            is Long -> prefs.getLong(key, default)
            is Int -> prefs.getInt(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val old = getValue(thisRef, property)
        prefs.edit {
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }
        onChange(key, old, value)
    }
}
