/*
 * Holds the navigation arguments of the image detail screen and converts them to and from a Bundle
 * and a SavedStateHandle under the same five keys. Only itemId is required; a missing key falls
 * back to the same default the constructor declares. A key that is present but holds null throws
 * an IllegalArgumentException instead of using the default.
 */
package io.brasarel.app.v2.presentation.ui.previews.image

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * storyId and chatId default to -1, which the detail view model reads as "not given". For example,
 * a Bundle holding only itemId = 5 yields (5, -1, -1, "", true).
 */
data class ImageDetailFragmentArgs(
  val itemId: Long,
  val storyId: Long = -1,
  val chatId: Long = -1,
  val title: String = "",
  val showBottomBar: Boolean = true
) : NavArgs {

  /**
   * The key strings must match those read in fromBundle; a renamed key would be read back as its
   * default, or as a missing itemId.
   */
  fun toBundle(): Bundle = Bundle().apply {
    putLong("storyId", this@ImageDetailFragmentArgs.storyId)
    putLong("chatId", this@ImageDetailFragmentArgs.chatId)
    putLong("itemId", this@ImageDetailFragmentArgs.itemId)
    putString("title", this@ImageDetailFragmentArgs.title)
    putBoolean("showBottomBar", this@ImageDetailFragmentArgs.showBottomBar)
  }

  /**
   * The values are stored under the same keys as toBundle, so fromSavedStateHandle can restore
   * them.
   */
  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("storyId", this@ImageDetailFragmentArgs.storyId)
    set("chatId", this@ImageDetailFragmentArgs.chatId)
    set("itemId", this@ImageDetailFragmentArgs.itemId)
    set("title", this@ImageDetailFragmentArgs.title)
    set("showBottomBar", this@ImageDetailFragmentArgs.showBottomBar)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImageDetailFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = ImageDetailFragmentArgs::class.java.classLoader
      val __storyId = if (bundle.containsKey("storyId")) {
        bundle.getLong("storyId")
      } else {
        -1L
      }
      val __chatId = if (bundle.containsKey("chatId")) {
        bundle.getLong("chatId")
      } else {
        -1L
      }
      val __itemId = if (bundle.containsKey("itemId")) {
        bundle.getLong("itemId")
      } else {
        // itemId has no fallback, so a bundle without it cannot produce an instance.
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      val __title = if (bundle.containsKey("title")) {
        // A present but null title is rejected, while an absent title becomes "".
        bundle.getString("title")
          ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        ""
      }
      val __showBottomBar = if (bundle.containsKey("showBottomBar")) {
        bundle.getBoolean("showBottomBar")
      } else {
        true
      }
      return ImageDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImageDetailFragmentArgs {
      val __storyId : Long?
      if (savedStateHandle.contains("storyId")) {
        __storyId = savedStateHandle["storyId"]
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
      // itemId is checked before it is read, so a missing key and a null value give different
      // error messages.
      if (!savedStateHandle.contains("itemId")) {
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      val __itemId : Long?
      __itemId = savedStateHandle["itemId"]
      if (__itemId == null) {
        throw IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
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
        __showBottomBar = savedStateHandle["showBottomBar"]
        if (__showBottomBar == null) {
          throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
        }
      } else {
        __showBottomBar = true
      }
      return ImageDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }
  }
}
