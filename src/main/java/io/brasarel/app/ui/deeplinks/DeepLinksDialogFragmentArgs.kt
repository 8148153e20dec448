/*
 * Holds the deep-link dialog's arguments as an immutable value that can be written to and rebuilt
 * from either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the same seven
 * keys. fromBundle and fromSavedStateHandle read them back, falling back to the constructor
 * defaults when a key is absent and throwing IllegalArgumentException when a present value is
 * null. A round trip through either form gives an equal instance, so a renamed key or a changed
 * default must be changed in the constructor and in all four methods together.
 */
package io.brasarel.app.ui.deeplinks

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The three Long ids use -1L as the value for "not supplied". The magicLink default is a
 * two-character string of double quotes, so it is not empty and an emptiness check will not match
 * it.
 */
data class DeepLinksDialogFragmentArgs(
  val source: String = "firebase",
  val firebaseDeeplinkId: String = "",
  val channelId: Long = -1L,
  val storyId: Long = -1L,
  val postId: Long = -1L,
  val chatId: Long = -1L,
  val magicLink: String = "\"\""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // source, channelId, storyId, postId and chatId are stored under their property names, but
    // firebaseDeeplinkId and magicLink use snake_case keys; the readers below must use exactly
    // these strings.
    result.putString("source", this.source)
    result.putString("firebase_deeplink_id", this.firebaseDeeplinkId)
    result.putLong("channelId", this.channelId)
    result.putLong("storyId", this.storyId)
    result.putLong("postId", this.postId)
    result.putLong("chatId", this.chatId)
    result.putString("magic_link", this.magicLink)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Values are stored as String and Long objects, and fromSavedStateHandle reads them back as
    // String? and Long?.
    val result = SavedStateHandle()
    result.set("source", this.source)
    result.set("firebase_deeplink_id", this.firebaseDeeplinkId)
    result.set("channelId", this.channelId)
    result.set("storyId", this.storyId)
    result.set("postId", this.postId)
    result.set("chatId", this.chatId)
    result.set("magic_link", this.magicLink)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeepLinksDialogFragmentArgs {
      // This is set before any read so the bundle unparcels its contents with this class's loader.
      bundle.classLoader = DeepLinksDialogFragmentArgs::class.java.classLoader
      val __source : String
      if (bundle.containsKey("source")) {
        // A present key holding null throws instead of falling back, so only an absent key yields
        // "firebase".
        __source = bundle.getString("source") ?:
        throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
      } else {
        __source = "firebase"
      }
      val __firebaseDeeplinkId : String
      if (bundle.containsKey("firebase_deeplink_id")) {
        __firebaseDeeplinkId = bundle.getString("firebase_deeplink_id") ?:
        throw IllegalArgumentException("Argument \"firebase_deeplink_id\" is marked as non-null but was passed a null value.")
      } else {
        __firebaseDeeplinkId = ""
      }
      val __channelId : Long
      if (bundle.containsKey("channelId")) {
        // getLong cannot return null. A key mapped to a value that is not a Long yields 0L, not
        // the -1L default.
        __channelId = bundle.getLong("channelId")
      } else {
        __channelId = -1L
      }
      val __storyId : Long
      if (bundle.containsKey("storyId")) {
        __storyId = bundle.getLong("storyId")
      } else {
        __storyId = -1L
      }
      val __postId : Long
      if (bundle.containsKey("postId")) {
        __postId = bundle.getLong("postId")
      } else {
        __postId = -1L
      }
      val __chatId : Long
      if (bundle.containsKey("chatId")) {
        __chatId = bundle.getLong("chatId")
      } else {
        __chatId = -1L
      }
      val __magicLink : String
      if (bundle.containsKey("magic_link")) {
        __magicLink = bundle.getString("magic_link") ?:
        throw IllegalArgumentException("Argument \"magic_link\" is marked as non-null but was passed a null value.")
      } else {
        __magicLink = "\"\""
      }
      // The arguments are passed by position in constructor order. Swapping two of the Long ids
      // would still compile and would silently mix them up.
      return DeepLinksDialogFragmentArgs(__source, __firebaseDeeplinkId, __channelId, __storyId,
          __postId, __chatId, __magicLink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeepLinksDialogFragmentArgs {
      val __source : String?
      if (savedStateHandle.contains("source")) {
        // Unlike fromBundle, a present key whose value is null throws for every argument,
        // including the Long ids. For example, channelId set to null throws here instead of
        // becoming -1L.
        __source = savedStateHandle["source"]
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
        }
      } else {
        __source = "firebase"
      }
      val __firebaseDeeplinkId : String?
      if (savedStateHandle.contains("firebase_deeplink_id")) {
        __firebaseDeeplinkId = savedStateHandle["firebase_deeplink_id"]
        if (__firebaseDeeplinkId == null) {
          throw IllegalArgumentException("Argument \"firebase_deeplink_id\" is marked as non-null but was passed a null value")
        }
      } else {
        __firebaseDeeplinkId = ""
      }
      val __channelId : Long?
      if (savedStateHandle.contains("channelId")) {
        __channelId = savedStateHandle["channelId"]
        if (__channelId == null) {
          throw IllegalArgumentException("Argument \"channelId\" of type long does not support null values")
        }
      } else {
        __channelId = -1L
      }
      val __storyId : Long?
      if (savedStateHandle.contains("storyId")) {
        __storyId = savedStateHandle["storyId"]
        if (__storyId == null) {
          throw IllegalArgumentException("Argument \"storyId\" of type long does not support null values")
        }
      } else {
        __storyId = -1L
      }
      val __postId : Long?
      if (savedStateHandle.contains("postId")) {
        __postId = savedStateHandle["postId"]
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" of type long does not support null values")
        }
      } else {
        __postId = -1L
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
      val __magicLink : String?
      if (savedStateHandle.contains("magic_link")) {
        __magicLink = savedStateHandle["magic_link"]
        if (__magicLink == null) {
          throw IllegalArgumentException("Argument \"magic_link\" is marked as non-null but was passed a null value")
        }
      } else {
        __magicLink = "\"\""
      }
      // This keeps the same positional order as fromBundle, so both readers build equal instances
      // from equal contents.
      return DeepLinksDialogFragmentArgs(__source, __firebaseDeeplinkId, __channelId, __storyId,
          __postId, __chatId, __magicLink)
    }
  }
}
