/*
 * Holds the dialog's single Long argument, aimId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "aimId". Both factory functions throw IllegalArgumentException
 * when the key is absent, so the argument is required.
 */
package io.brasarel.iam.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InAppMessageDialogArgs(
  val aimId: Long,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("aimId", this.aimId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("aimId", this.aimId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InAppMessageDialogArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = InAppMessageDialogArgs::class.java.classLoader
      val __aimId : Long
      // The key is checked first because Bundle.getLong returns 0 for a missing key, which could
      // not be told apart from a real id of 0.
      if (bundle.containsKey("aimId")) {
        __aimId = bundle.getLong("aimId")
      } else {
        throw IllegalArgumentException("Required argument \"aimId\" is missing and does not have an android:defaultValue")
      }
      return InAppMessageDialogArgs(__aimId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InAppMessageDialogArgs {
      val __aimId : Long?
      if (savedStateHandle.contains("aimId")) {
        __aimId = savedStateHandle["aimId"]
        // A key that is present but holds null is rejected, since aimId cannot be null.
        if (__aimId == null) {
          throw IllegalArgumentException("Argument \"aimId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"aimId\" is missing and does not have an android:defaultValue")
      }
      return InAppMessageDialogArgs(__aimId)
    }
  }
}
