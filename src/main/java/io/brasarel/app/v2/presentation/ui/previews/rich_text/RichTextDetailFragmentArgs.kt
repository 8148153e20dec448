/*
 * Holds the navigation arguments for a rich text detail screen and converts them to and from a
 * Bundle or a SavedStateHandle under five fixed string keys. toBundle and toSavedStateHandle write
 * every field, and the companion's fromBundle and fromSavedStateHandle read them back. Both
 * readers fill in the declared defaults when an optional key is absent. Both readers throw
 * IllegalArgumentException when itemId is absent or a present key holds null, so keys must stay
 * identical across all four methods.
 */
package io.brasarel.app.v2.presentation.ui.previews.rich_text

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * These defaults are repeated as literals in both readers, so changing one here without changing
 * them there makes absent keys decode differently from defaulted construction.
 */
data class RichTextDetailFragmentArgs(
  val itemId: Long,
  val storyId: Long = -1,
  val chatId: Long = -1,
  val title: String = "",
  val showBottomBar: Boolean = true,
) : NavArgs {
  fun toBundle(): Bundle {
    // Default values are written too, so reading this Bundle back never takes a fallback branch;
    // storyId -1 is stored and returned as -1.
    val result = Bundle()
    result.putLong("storyId", this.storyId)
    result.putLong("chatId", this.chatId)
    result.putLong("itemId", this.itemId)
    result.putString("title", this.title)
    result.putBoolean("showBottomBar", this.showBottomBar)
    return result
  }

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
    fun fromBundle(bundle: Bundle): RichTextDetailFragmentArgs {
      // The class loader is set before any reads so the Bundle unparcels its values with this
      // class's loader.
      bundle.classLoader = RichTextDetailFragmentArgs::class.java.classLoader
      val __storyId : Long
      if (bundle.containsKey("storyId")) {
        // If the key holds a value that is not a Long, getLong returns 0 instead of failing.
        __storyId = bundle.getLong("storyId")
      } else {
        __storyId = -1
      }
      val __chatId : Long
      if (bundle.containsKey("chatId")) {
        __chatId = bundle.getLong("chatId")
      } else {
        __chatId = -1
      }
      val __itemId : Long
      if (bundle.containsKey("itemId")) {
        __itemId = bundle.getLong("itemId")
      } else {
        // itemId has no default, so a Bundle without it cannot produce an instance.
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        // A present key mapped to null, as from putString("title", null), throws below rather than
        // falling back to "".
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
      return RichTextDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RichTextDetailFragmentArgs {
      val __storyId : Long?
      if (savedStateHandle.contains("storyId")) {
        // Here a stored null is possible, so presence and non-null are checked separately.
        __storyId = savedStateHandle["storyId"]
        if (__storyId == null) {
          throw IllegalArgumentException("Argument \"storyId\" of type long does not support null values")
        }
      } else {
        __storyId = -1
      }
      val __chatId : Long?
      if (savedStateHandle.contains("chatId")) {
        __chatId = savedStateHandle["chatId"]
        if (__chatId == null) {
          throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
        }
      } else {
        __chatId = -1
      }
      val __itemId : Long?
      if (savedStateHandle.contains("itemId")) {
        __itemId = savedStateHandle["itemId"]
        if (__itemId == null) {
          throw IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
        }
      } else {
        // itemId is required here too, matching fromBundle.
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
        __showBottomBar = savedStateHandle["showBottomBar"]
        if (__showBottomBar == null) {
          throw IllegalArgumentException("Argument \"showBottomBar\" of type boolean does not support null values")
        }
      } else {
        __showBottomBar = true
      }
      // Arguments are positional with itemId first, which differs from the key order above.
      return RichTextDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }
  }
}
