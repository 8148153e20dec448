/*
 * Holds the typed arguments of the social detail screen and converts them to and from a Bundle and
 * a SavedStateHandle. itemId is the only required value. storyId and chatId default to -1, title
 * defaults to an empty string and showBottomBar defaults to true, and the constructor and both
 * readers use these same defaults. Both writers put all five keys, so reading back what was
 * written gives an equal instance. Both readers throw IllegalArgumentException when itemId is
 * absent or when a present key holds null.
 */
package io.brasarel.app.v2.presentation.ui.previews.social

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SocialDetailFragmentArgs(
    val itemId: Long,
    val storyId: Long = -1,
    val chatId: Long = -1,
    val title: String = "",
    val showBottomBar: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Every field is written, including ones still at their defaults, so the reader never has
        // to fall back to a default after a round trip.
        val result = Bundle()
        result.putLong("storyId", this.storyId)
        result.putLong("chatId", this.chatId)
        result.putLong("itemId", this.itemId)
        result.putString("title", this.title)
        result.putBoolean("showBottomBar", this.showBottomBar)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("storyId", this.storyId)
        result.set("chatId", this.chatId)
        result.set("itemId", this.itemId)
        result.set("title", this.title)
        result.set("showBottomBar", this.showBottomBar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocialDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SocialDetailFragmentArgs::class.java.classLoader
            val __storyId : Long
            if (bundle.containsKey("storyId")) {
                // Bundle.getLong returns 0L, not -1, if the key holds a value of another type, so
                // a storyId stored as an Int would come back as 0.
                __storyId = bundle.getLong("storyId")
            } else {
                __storyId = -1L
            }
            val __chatId : Long
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getLong("chatId")
            } else {
                __chatId = -1L
            }
            val __itemId : Long
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                // itemId has no default, so a missing key fails at once instead of producing a
                // meaningless id.
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                // A key that is present but holds null is rejected below, while an absent key gets
                // "" instead.
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                __title = ""
            }
            val __showBottomBar : Boolean
            if (bundle.containsKey("showBottomBar")) {
                __showBottomBar = bundle.getBoolean("showBottomBar")
            } else {
                __showBottomBar = true
            }
            // The constructor takes itemId first, unlike the order in which keys are written, so
            // these positional arguments must follow the declaration order.
            return SocialDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SocialDetailFragmentArgs {
            val __storyId : Long?
            if (savedStateHandle.contains("storyId")) {
                __storyId = savedStateHandle["storyId"]
                // Here a present key can hold null, which getLong could never return, so the
                // primitive-typed fields check for null explicitly.
                if (__storyId == null) {
                    throw IllegalArgumentException("Argument \"storyId\" of type long does not support null values")
                }
            } else {
                __storyId = -1L
            }
            val __chatId : Long?
            if (savedStateHandle.contains("chatId")) {
                __chatId = savedStateHandle["chatId"]
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
                }
            } else {
                __chatId = -1L
            }
            val __itemId : Long?
            if (savedStateHandle.contains("itemId")) {
                __itemId = savedStateHandle["itemId"]
                if (__itemId == null) {
                    throw IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
                }
            } else {
                // As in fromBundle, itemId is the only key whose absence is an error.
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                __title = ""
            }
            val __showBottomBar : Boolean?
            if (savedStateHandle.contains("showBottomBar")) {
                // A stored null is rejected, while an absent key falls back to true; for example,
                // a handle without the key yields showBottomBar = true.
                __showBottomBar = savedStateHandle["showBottomBar"]
                if (__showBottomBar == null) {
                    throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
                }
            } else {
                __showBottomBar = true
            }
            // Uses the same positional order as fromBundle, so both readers build the same
            // instance from the same keys.
            return SocialDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
        }
    }
}
