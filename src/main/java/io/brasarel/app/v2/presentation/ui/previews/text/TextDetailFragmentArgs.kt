/*
 * Holds the text detail screen's navigation arguments and converts them to and from a Bundle and a
 * SavedStateHandle under the same five string keys. itemId is the only required value; when their
 * key is absent, storyId and chatId fall back to -1, title to an empty string and showBottomBar to
 * true. The writers and readers use matching keys, so writing an instance and reading it back with
 * the matching method gives an equal instance. The readers throw IllegalArgumentException when
 * itemId is missing, or when a key they check for null is present but holds null.
 */
package io.brasarel.app.v2.presentation.ui.previews.text

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * itemId has no default, so callers must always pass it; -1 for storyId and chatId is the same
 * value TextDetailViewModel compares against to mean no story or no chat.
 */
data class TextDetailFragmentArgs(
    val itemId: Long,
    val storyId: Long = -1,
    val chatId: Long = -1,
    val title: String = "",
    val showBottomBar: Boolean = true,

    ) : NavArgs {
    /**
     * Every field is written, defaults included, so fromBundle finds all five keys and never falls
     * back to a default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("storyId", this.storyId)
        result.putLong("chatId", this.chatId)
        result.putLong("itemId", this.itemId)
        result.putString("title", this.title)
        result.putBoolean("showBottomBar", this.showBottomBar)
        return result
    }

    /**
     * Uses exactly the keys toBundle uses, so fromSavedStateHandle reads back the same values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["storyId"] = this.storyId
        result["chatId"] = this.chatId
        result["itemId"] = this.itemId
        result["title"] = this.title
        result["showBottomBar"] = this.showBottomBar
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextDetailFragmentArgs {

            // The class loader is assigned before any read, as the bundle uses it when
            // unparcelling its values.
            bundle.classLoader = TextDetailFragmentArgs::class.java.classLoader
            val __storyId: Long
            // containsKey is checked first because getLong alone returns 0 for a missing key,
            // which could not be told apart from a real id of 0.
            __storyId = if (bundle.containsKey("storyId")) {
                bundle.getLong("storyId")
            } else {
                -1
            }
            val __chatId: Long
            __chatId = if (bundle.containsKey("chatId")) {
                bundle.getLong("chatId")
            } else {
                -1
            }
            val __itemId: Long
            // Unlike the other keys, a missing itemId is an error rather than a default.
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            val __title: String
            __title = if (bundle.containsKey("title")) {
                // getString returns null when the key maps to null, so a title that is present but
                // null throws instead of becoming an empty string.
                val string: String? = bundle.getString("title")
                string ?: throw java.lang.IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __showBottomBar: Boolean
            __showBottomBar = if (bundle.containsKey("showBottomBar")) {
                bundle.getBoolean("showBottomBar")
            } else {
                true
            }
            // The constructor takes itemId first, so the order here differs from the order the
            // keys are read in.
            return TextDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TextDetailFragmentArgs {
            val __storyId: Long
            __storyId = if (savedStateHandle.contains("storyId")) {
                val storyId: Long? = savedStateHandle["storyId"]
                if (storyId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"storyId\" of type long does not support null values")
                }
                storyId
            } else {
                -1
            }
            val __chatId: Long
            if (savedStateHandle.contains("chatId")) {
                val chatId: Long? = savedStateHandle["chatId"]
                if (chatId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
                }
                __chatId = chatId
            } else {
                __chatId = -1
            }
            val __itemId: Long?
            if (savedStateHandle.contains("itemId")) {
                // After the null check below, __itemId is smart-cast to Long, which lets it go
                // straight into the constructor.
                __itemId = savedStateHandle["itemId"]
                if (__itemId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            val __title: String
            __title = if (savedStateHandle.contains("title")) {
                savedStateHandle.get<String?>("title") ?: throw java.lang.IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            val __showBottomBar: Boolean
            __showBottomBar = if (savedStateHandle.contains("showBottomBar")) {
                val showBottomBar: Boolean? = savedStateHandle["showBottomBar"]
                if (showBottomBar == null) {
                    throw java.lang.IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
                }
                showBottomBar
            } else {
                true
            }
            return TextDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
        }
    }
}
