/*
 * Holds the seven navigation arguments of the deep links screen and converts them to and from a
 * Bundle or a SavedStateHandle. Each writer stores every property under a fixed key, and the
 * matching reader looks up those same keys, so fromBundle(args.toBundle()) and
 * fromSavedStateHandle(args.toSavedStateHandle()) give back equal args. The readers fill any
 * absent key with the same default the constructor uses, and throw IllegalArgumentException when a
 * key is present but maps to null.
 */
package io.brasarel.app.ui.deeplinks

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Defaults apply when a key is missing: source is "firebase", firebaseDeeplinkId is empty, every
 * id is -1, and magicLink is a two-character string of double quotes rather than an empty string.
 */
data class DeepLinksFragmentArgs(
  val source: String = "firebase",
  val firebaseDeeplinkId: String = "",
  val channelId: Long = -1L,
  val storyId: Long = -1L,
  val postId: Long = -1L,
  val chatId: Long = -1L,
  val magicLink: String = "\"\""
) : NavArgs {
  /**
   * Writes every property, defaults included, so the Bundle always has all seven keys; two keys
   * use snake_case names that differ from the property names, and fromBundle must read the same
   * spelling.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    result.putString("firebase_deeplink_id", this.firebaseDeeplinkId)
    result.putLong("channelId", this.channelId)
    result.putLong("storyId", this.storyId)
    result.putLong("postId", this.postId)
    result.putLong("chatId", this.chatId)
    result.putString("magic_link", this.magicLink)
    return result
  }

  /**
   * Mirrors toBundle with the same keys, for code that reads arguments from a SavedStateHandle
   * instead of a Bundle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeepLinksFragmentArgs {
      // The class loader is set before any read so that the Bundle unparcels its contents with
      // this app's loader.
      bundle.classLoader = DeepLinksFragmentArgs::class.java.classLoader
      val __source : String
      // containsKey separates a missing key, which takes the default, from a key mapped to null,
      // which is rejected with an exception.
      if (bundle.containsKey("source")) {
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
        // getLong returns 0 rather than failing if the key holds a value that is not a Long, so a
        // mistyped channelId arrives as 0, not -1.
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
        // This is the same default as the constructor's, so an empty Bundle yields exactly
        // DeepLinksFragmentArgs().
        __magicLink = "\"\""
      }
      return DeepLinksFragmentArgs(__source, __firebaseDeeplinkId, __channelId, __storyId, __postId,
          __chatId, __magicLink)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeepLinksFragmentArgs {
      // A nullable local lets a stored null be caught explicitly, since the typed get returns null
      // for a key mapped to null.
      val __source : String?
      if (savedStateHandle.contains("source")) {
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
        // Long values are read boxed so that a stored null can be detected; a missing key still
        // becomes -1.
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
      return DeepLinksFragmentArgs(__source, __firebaseDeeplinkId, __channelId, __storyId, __postId,
          __chatId, __magicLink)
    }
  }
}
