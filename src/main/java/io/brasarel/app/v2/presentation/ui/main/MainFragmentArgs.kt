/*
 * Holds the main screen's tab argument, which defaults to "feed", and converts it to and from a
 * Bundle and a SavedStateHandle under the key "tab". Both readers fall back to "feed" when the key
 * is absent. They throw IllegalArgumentException when the key is present but holds null, so an
 * empty bundle yields "feed" while tab=null fails.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
    val tab: String = "feed"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tab", this.tab)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("tab", this.tab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
            val __tab : String?
            if (bundle.containsKey("tab")) {
                __tab = bundle.getString("tab")
                if (__tab == null) {
                    throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
                }
            } else {
                __tab = "feed"
            }
            return MainFragmentArgs(__tab)
        }

        /**
         * Does the same as fromBundle, with the same key, default and null check, but reads from a
         * SavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainFragmentArgs {
            val __tab : String?
            if (savedStateHandle.contains("tab")) {
                __tab = savedStateHandle["tab"]
                if (__tab == null) {
                    throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value")
                }
            } else {
                __tab = "feed"
            }
            return MainFragmentArgs(__tab)
        }
    }
}
