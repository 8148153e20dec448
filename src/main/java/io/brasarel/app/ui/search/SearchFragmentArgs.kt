/*
 * Converts a single required Long channel id, stored under the key "channel_id", between a typed
 * value and a Bundle or SavedStateHandle. The two instance methods write the id out, and the
 * companion's factories read it back. The factories throw IllegalArgumentException when the key is
 * absent or, for the handle, holds null, so a missing id fails at once instead of falling back to
 * a default.
 */
package io.brasarel.app.ui.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SearchFragmentArgs(
    public val channelId: Long,
) : NavArgs {
    @SuppressWarnings("CheckResult")
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("channel_id", this.channelId)
        return result
    }

    @SuppressWarnings("CheckResult")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("channel_id", this.channelId)
        return result
    }

    public companion object {
        @JvmStatic
        @SuppressWarnings("CheckResult")
        public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __channelId : Long
            if (bundle.containsKey("channel_id")) {
                // getLong returns 0 for an absent key, so the containsKey check above is what
                // separates a missing id from a stored 0.
                __channelId = bundle.getLong("channel_id")
            } else {
                throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__channelId)
        }

        @JvmStatic
        @SuppressWarnings("CheckResult")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
            // A handle without the key is rejected before any value is read.
            if (!savedStateHandle.contains("channel_id")) {
                throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
            }
            val __channelId : Long?
            if (savedStateHandle.contains("channel_id")) {
                __channelId = savedStateHandle["channel_id"]
                // A key that is present but maps to null is rejected, because channelId is a
                // non-null Long.
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channel_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
            }
            // Smart-cast from Long? to Long is valid here because every null or missing case has
            // already thrown.
            return SearchFragmentArgs(__channelId)
        }
    }
}
