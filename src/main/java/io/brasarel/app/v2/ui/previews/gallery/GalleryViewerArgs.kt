/*
 * Holds the arguments for the gallery viewer screen and converts them to and from a Bundle or a
 * SavedStateHandle under the same five string keys. The writing methods put every field, defaults
 * included, while the reading methods treat storyId, chatId and title as optional and itemId and
 * showBottomBar as required. A missing required key, or a null stored under any present key,
 * raises IllegalArgumentException, so a round trip through either container gives back equal
 * values.
 */
package io.brasarel.app.v2.ui.previews.gallery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * storyId and chatId fall back to -1L and title falls back to an empty string when the caller or
 * container omits them.
 */
data class GalleryViewerArgs(
    val itemId: Long,
    val showBottomBar: Boolean,
    val storyId: Long = -1L,
    val chatId: Long = -1L,
    val title: String = ""
) : NavArgs {

    /**
     * Every key is written even when it holds its default, so a Bundle built here never reaches
     * the missing-key branches of fromBundle; for example, storyId -1L is stored and read back as
     * -1L.
     */
    fun toBundle() = Bundle().also {
        it.putLong("storyId", storyId)
        it.putLong("chatId", chatId)
        it.putLong("itemId", itemId)
        it.putString("title", title)
        it.putBoolean("showBottomBar", showBottomBar)
    }

    fun toSavedStateHandle() = SavedStateHandle().also {
        it.set("storyId", storyId)
        it.set("chatId", chatId)
        it.set("itemId", itemId)
        it.set("title", title)
        it.set("showBottomBar", showBottomBar)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryViewerArgs {
            bundle.classLoader = GalleryViewerArgs::class.java.classLoader
            return GalleryViewerArgs(
                storyId = if (bundle.containsKey("storyId")) bundle.getLong("storyId") else -1L,
                chatId = if (bundle.containsKey("chatId")) bundle.getLong("chatId") else -1L,
                itemId = when {
                    // getLong returns 0 for an absent key, so containsKey is checked first to make
                    // a missing itemId an error instead of a silent 0.
                    bundle.containsKey("itemId") -> bundle.getLong("itemId")
                    else -> throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
                },
                title = if (bundle.containsKey("title")) {
                    // A title key that is present but null is rejected; only a fully absent key
                    // falls back to the empty string.
                    bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                showBottomBar = when {
                    // getBoolean would give false for an absent key, so a missing showBottomBar is
                    // reported instead of read as false.
                    bundle.containsKey("showBottomBar") -> bundle.getBoolean("showBottomBar")
                    else -> throw IllegalArgumentException("Required argument \"showBottomBar\" is missing and does not have an android:defaultValue")
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryViewerArgs {
            return GalleryViewerArgs(
                storyId = if (savedStateHandle.contains("storyId")) {
                    // A SavedStateHandle can hold null under a key, so a present key is also
                    // null-checked; the null branch throws, while an absent key still gives -1L.
                    savedStateHandle.get<Long>("storyId") ?: throw IllegalArgumentException("Argument \"storyId\" of type long does not support null values")
                } else {
                    -1L
                },
                chatId = if (savedStateHandle.contains("chatId")) {
                    savedStateHandle.get<Long>("chatId") ?: throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
                } else {
                    -1L
                },
                itemId = when {
                    savedStateHandle.contains("itemId") -> savedStateHandle.get<Long>("itemId") ?: throw IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
                    else -> throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
                },
                title = if (savedStateHandle.contains("title")) {
                    // As in fromBundle, only an absent title defaults to the empty string, and a
                    // stored null throws.
                    savedStateHandle.get<String>("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                } else {
                    ""
                },
                showBottomBar = when {
                    savedStateHandle.contains("showBottomBar") -> savedStateHandle.get<Boolean>("showBottomBar") ?: throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
                    else -> throw IllegalArgumentException("Required argument \"showBottomBar\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
