/*
 * Converts the chat members screen's single required Long argument, chatId, between a typed value
 * and a Bundle or SavedStateHandle, using the same "chatId" key in both directions so toBundle
 * output reads back through fromBundle.
 */
package io.brasarel.app.ui.chat_members

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatMembersFragmentArgs(
  public val chatId: Long
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("chatId", this.chatId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["chatId"] = this.chatId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChatMembersFragmentArgs {
      bundle.setClassLoader(ChatMembersFragmentArgs::class.java.classLoader)
      val __chatId : Long
      // The key is checked before reading because getLong returns 0 for an absent key, which would
      // otherwise pass silently as a real id.
      if (bundle.containsKey("chatId")) {
        __chatId = bundle.getLong("chatId")
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatMembersFragmentArgs(__chatId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatMembersFragmentArgs {
      val __chatId : Long?
      if (savedStateHandle.contains("chatId")) {
        __chatId = savedStateHandle["chatId"]
        // A key that is present but holds null is rejected separately, since a Long argument
        // cannot carry null.
        if (__chatId == null) {
          throw IllegalArgumentException("Argument \"chatId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
      }
      return ChatMembersFragmentArgs(__chatId)
    }
  }
}
