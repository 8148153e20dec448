/*
 * Carries the two navigation arguments of the abuse report dialog, a target kind string and a
 * target id, and converts them to and from a Bundle or a SavedStateHandle under the keys "target"
 * and "target_id". Writers and readers must use the same key names, so renaming a key in one place
 * breaks the other. Reading fails fast with IllegalArgumentException when either key is missing or
 * the target is null.
 */
package io.brasarel.abuse_reports.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AbuseReportDialogArgs(
    val target: String,
    val targetId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("target", this.target)
        result.putLong("target_id", this.targetId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("target", this.target)
        result.set("target_id", this.targetId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AbuseReportDialogArgs {
            // Set before any read so that values stored in the bundle resolve their classes
            // through this class's loader.
            bundle.classLoader = AbuseReportDialogArgs::class.java.classLoader
            val __target : String?
            if (bundle.containsKey("target")) {
                __target = bundle.getString("target")
                if (__target == null) {
                    throw IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")
            }
            val __targetId : Long
            if (bundle.containsKey("target_id")) {
                // The containsKey check above is what gives this value meaning, since getLong
                // would quietly return 0 for an absent key.
                __targetId = bundle.getLong("target_id")
            } else {
                throw IllegalArgumentException("Required argument \"target_id\" is missing and does not have an android:defaultValue")
            }
            return AbuseReportDialogArgs(__target, __targetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AbuseReportDialogArgs {
            val __target : String?
            if (savedStateHandle.contains("target")) {
                __target = savedStateHandle["target"]
                if (__target == null) {
                    throw IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")
            }
            val __targetId : Long?
            if (savedStateHandle.contains("target_id")) {
                // The handle stores boxed values, so unlike the Bundle path a present key can
                // still hold null and must be rejected here.
                __targetId = savedStateHandle["target_id"]
                if (__targetId == null) {
                    throw IllegalArgumentException("Argument \"target_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"target_id\" is missing and does not have an android:defaultValue")
            }
            return AbuseReportDialogArgs(__target, __targetId)
        }
    }
}
