/*
 * Holds the navigation arguments for the user profile screen: a required userId and an
 * enableCreateChat flag that defaults to true. They can be written to and read from a Bundle or a
 * SavedStateHandle under the same keys. Reading without userId throws IllegalArgumentException,
 * and a missing flag becomes true.
 */
package io.brasarel.app.v2.presentation.ui.user

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class UserProfileFragmentArgs(
    val userId: Long,
    val enableCreateChat: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("userId", this.userId)
        result.putBoolean("enableCreateChat", this.enableCreateChat)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        result.set("enableCreateChat", this.enableCreateChat)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = UserProfileFragmentArgs::class.java.classLoader
            val __userId : Long
            // The key is checked first because getLong returns 0 for an absent key, which could
            // not be told apart from a real id of 0.
            if (bundle.containsKey("userId")) {
                __userId = bundle.getLong("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __enableCreateChat : Boolean
            // An absent flag falls back to true, the same as the constructor default.
            __enableCreateChat = if (bundle.containsKey("enableCreateChat")) {
                bundle.getBoolean("enableCreateChat")
            } else {
                true
            }
            return UserProfileFragmentArgs(__userId, __enableCreateChat)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserProfileFragmentArgs {
            val __userId : Long?
            if (savedStateHandle.contains("userId")) {
                // A key that is present but holds null is rejected separately from a key that is
                // missing, with its own message.
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __enableCreateChat : Boolean?
            if (savedStateHandle.contains("enableCreateChat")) {
                __enableCreateChat = savedStateHandle["enableCreateChat"]
                if (__enableCreateChat == null) {
                    throw IllegalArgumentException("Argument \"enableCreateChat\" of type boolean does not support null values")
                }
            } else {
                // With no stored flag, chat creation stays enabled.
                __enableCreateChat = true
            }
            return UserProfileFragmentArgs(__userId, __enableCreateChat)
        }
    }
}
