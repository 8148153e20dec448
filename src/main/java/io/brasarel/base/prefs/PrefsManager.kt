/*
 * Wraps two private preference files: "app-prefs" is exposed as prefs, and "prefs" holds the
 * launch counter. It logs the full contents of both files when built and after any change to
 * either. clear empties both.
 */
package io.brasarel.base.prefs

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit

class PrefsManager(
    private val app: Application,
): Prefs {
    override val prefs = app.getSharedPreferences("app-prefs", MODE_PRIVATE)
    private val launch_prefs = app.getSharedPreferences("prefs", MODE_PRIVATE)
    /**
     * Kept in a field because SharedPreferences holds its listeners weakly, so a listener created
     * inline could be garbage-collected and logging would stop.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        log()
    }

    init {
        log()

        prefs.registerOnSharedPreferenceChangeListener(changeListener)

        launch_prefs.registerOnSharedPreferenceChangeListener(changeListener)
    }

    private fun log() {
        Log.d("PrefsManager", "preferences:\n" + mapOf(
            "app-prefs" to prefs.all,
            "prefs" to launch_prefs.all
        ).toString())
    }

    fun clear() {
        prefs.edit {
            clear()
        }
        launch_prefs.edit {
            clear()
        }
    }


    /**
     * Reads -1 when no count has been stored yet or after clear. The setter writes through edit,
     * which applies asynchronously.
     */
    var launchCount: Int
        set(value) {
            launch_prefs.edit {
                putInt("launch-counter", value)
            }
        }
        get() = launch_prefs.getInt("launch-counter", -1)

    var isLoginPopupShown by BoolPreference("login_popup_shown", false)
}
