/*
 * Holds the arguments for the PDF detail screen and converts them to and from a Bundle or a
 * SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write all five values.
 * fromBundle and fromSavedStateHandle read them back, and an absent key gets its default: -1 for
 * storyId and chatId, an empty string for title, true for showBottomBar. Only itemId is required,
 * and both readers throw IllegalArgumentException without it. The readers also reject a present
 * title holding null, and fromSavedStateHandle rejects null for every key.
 */
package io.brasarel.app.v2.presentation.ui.previews.pdf

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * storyId and chatId default to -1, the value PdfDetailViewModel compares against to decide where
 * to load the post from.
 */
public data class PdfDetailFragmentArgs(
  public val itemId: Long,
  public val storyId: Long = -1L,
  public val chatId: Long = -1L,
  public val title: String = "",
  public val showBottomBar: Boolean = true,
) : NavArgs {
  /**
   * Every field is written, defaults included, so fromBundle on the result never falls back to a
   * default and returns an equal object.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("storyId", this.storyId)
    result.putLong("chatId", this.chatId)
    result.putLong("itemId", this.itemId)
    result.putString("title", this.title)
    result.putBoolean("showBottomBar", this.showBottomBar)
    return result
  }

  /**
   * The keys match those fromSavedStateHandle reads, and no stored value is null, so reading the
   * handle back passes every null check.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["storyId"] = this.storyId
    result["chatId"] = this.chatId
    result["itemId"] = this.itemId
    result["title"] = this.title
    result["showBottomBar"] = this.showBottomBar
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PdfDetailFragmentArgs {
      bundle.setClassLoader(PdfDetailFragmentArgs::class.java.classLoader)
      val __storyId : Long
      if (bundle.containsKey("storyId")) {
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
        // itemId has no default, so a bundle without it fails here instead of producing an object
        // with a made-up item id.
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // getString can return null for a key that is present, for example one stored with a null
        // value; that is rejected rather than replaced by the empty default.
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
      return PdfDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PdfDetailFragmentArgs {
      val __storyId : Long?
      if (savedStateHandle.contains("storyId")) {
        // A SavedStateHandle key can be present yet hold null, so each value is read as nullable
        // and checked before use.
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
      val __itemId : Long?
      if (savedStateHandle.contains("itemId")) {
        __itemId = savedStateHandle["itemId"]
        if (__itemId == null) {
          throw IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
        }
      } else {
        // As in fromBundle, a missing itemId is an error, while the other keys fall back to the
        // same defaults.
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
      return PdfDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }
  }
}
