/*
 * Holds the navigation arguments for an article detail screen and converts them to and from a
 * Bundle or a SavedStateHandle, using the property names as keys. Only itemId is required. When
 * their keys are absent, storyId and chatId become -1, title becomes an empty string and
 * showBottomBar becomes true. The two writers store all five values. The two readers fall back to
 * those defaults and throw IllegalArgumentException when itemId is missing or a checked value is
 * null.
 */
package io.brasarel.app.v2.presentation.ui.previews.article

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because the defaults here match the readers' fallbacks, args built in code and args read back
 * from an empty optional key are equal.
 */
data class ArticleDetailFragmentArgs(
  val itemId: Long,
  val storyId: Long = -1L,
  val chatId: Long = -1L,
  val title: String = "",
  val showBottomBar: Boolean = true
) : NavArgs {
  /**
   * The keys written here must match the ones fromBundle reads, so that a round trip gives back an
   * equal object.
   */
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putLong("storyId", this.storyId)
    __result.putLong("chatId", this.chatId)
    __result.putLong("itemId", this.itemId)
    __result.putString("title", this.title)
    __result.putBoolean("showBottomBar", this.showBottomBar)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("storyId", this.storyId)
    __result.set("chatId", this.chatId)
    __result.set("itemId", this.itemId)
    __result.set("title", this.title)
    __result.set("showBottomBar", this.showBottomBar)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
      // Setting this class loader first lets the bundle resolve this app's classes if it has to
      // unparcel its contents.
      bundle.setClassLoader(ArticleDetailFragmentArgs::class.java.classLoader)
      val __storyId : Long
      // An absent key uses the default. For example, a bundle holding only itemId=5 gives (5, -1,
      // -1, "", true).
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
      // storyId and chatId are read before this check, but a missing itemId still ends in the
      // exception on the else branch.
      if (bundle.containsKey("itemId")) {
        val itemId : Long
        itemId = bundle.getLong("itemId")
        val __title : String?
        if (bundle.containsKey("title")) {
          __title = bundle.getString("title")
          // getString returns null when the key maps to null or to a non-String value, and both
          // cases are rejected here.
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
        return ArticleDetailFragmentArgs(itemId, __storyId, __chatId, __title, __showBottomBar)
      } else {
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleDetailFragmentArgs {
      val __storyId : Long?
      if (savedStateHandle.contains("storyId")) {
        __storyId = savedStateHandle["storyId"]
        // The handle stores boxed values, so a present key can hold null even for long and boolean
        // arguments, and this path checks every one of them.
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
      if (savedStateHandle.contains("itemId")) {
        val itemId : Long?
        itemId = savedStateHandle["itemId"]
        if (itemId == null) {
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
        return ArticleDetailFragmentArgs(itemId, __storyId, __chatId, __title, __showBottomBar)
      } else {
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
