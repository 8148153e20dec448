/*
 * Holds the navigation arguments for the audio detail screen: a required item id, a story id and a
 * chat id that default to -1, a title that defaults to empty, and a bottom-bar flag that defaults
 * to true. The arguments travel as either a Bundle or a SavedStateHandle. Each form has a writer
 * method on the instance and a static reader in the companion. Both readers fill a missing key
 * with the same default the constructor uses, and both throw IllegalArgumentException when itemId
 * is absent. The keys are string literals repeated in every method, so a renamed key must be
 * changed in all four places at once.
 */
package io.brasarel.app.v2.presentation.ui.previews.audio

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A value of -1L for storyId or chatId means the id was not given; AudioDetailViewModel compares
 * both against -1L to choose where the post is loaded from.
 */
data class AudioDetailFragmentArgs(
  val itemId: Long,
  val storyId: Long = -1L,
  val chatId: Long = -1L,
  val title: String = "",
  val showBottomBar: Boolean = true,
  ) : NavArgs {
  /**
   * Every field is written, defaults included, so passing the result to fromBundle rebuilds an
   * equal object.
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
    fun fromBundle(bundle: Bundle): AudioDetailFragmentArgs {
      bundle.classLoader = AudioDetailFragmentArgs::class.java.classLoader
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
      // itemId is the only argument with no fallback, so a bundle without it fails here instead of
      // yielding a half-filled object.
      if (bundle.containsKey("itemId")) {
        __itemId = bundle.getLong("itemId")
      } else {
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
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
      return AudioDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AudioDetailFragmentArgs {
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
      val __itemId : Long?
      if (savedStateHandle.contains("itemId")) {
        __itemId = savedStateHandle["itemId"]
        if (__itemId == null) {
          throw IllegalArgumentException("Argument \"itemId\" of type long does not support null values")
        }
      } else {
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
      // The constructor takes itemId first, which differs from the key order used by the writers,
      // so these arguments are passed by position in that order.
      return AudioDetailFragmentArgs(__itemId, __storyId, __chatId, __title, __showBottomBar)
    }
  }
}
