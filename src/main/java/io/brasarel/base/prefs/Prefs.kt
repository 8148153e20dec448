package io.brasarel.base.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds the preferences its preference properties live in.
 */
interface Prefs {
    val prefs: SharedPreferences
}

/**
 * A boolean stored under [key] in the owner's preferences.
 */
class BoolPreference(private val key: String, private val default: Boolean) : ReadWriteProperty<Prefs, Boolean> {
    override fun getValue(thisRef: Prefs, property: KProperty<*>) = thisRef.prefs.getBoolean(key, default)

    override fun setValue(thisRef: Prefs, property: KProperty<*>, value: Boolean) {
        thisRef.prefs.edit { putBoolean(key, value) }
    }
}
