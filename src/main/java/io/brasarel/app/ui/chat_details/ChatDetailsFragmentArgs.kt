/*
 * Carries the single required chatId to and from Bundle and SavedStateHandle forms. Each reader
 * throws IllegalArgumentException when the key is missing, instead of falling back to a default.
 */
package io.brasarel.app.ui.chat_details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatDetailsFragmentArgs(
  val chatId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("chatId", this.chatId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("chatId", this.chatId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatDetailsFragmentArgs {
      // Set before reading, so the bundle can restore its contents with this class's loader.
      bundle.setClassLoader(ChatDetailsFragmentArgs::class.java.classLoader)
      val __chatId : Long
      // Checked first because getLong returns 0 for a missing key, which would pass as a real id.
      if (bundle.containsKey("chatId")) {
        __chatId = bundle.getLong("chatId")
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatDetailsFragmentArgs(__chatId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatDetailsFragmentArgs {
      val __chatId : Long?
      if (savedStateHandle.contains("chatId")) {
        __chatId = savedStateHandle["chatId"]
        // The handle can hold an explicit null under the key, so the key being present does not
        // guarantee a value.
        if (__chatId == null) {
          throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatDetailsFragmentArgs(__chatId)
    }
  }
}
