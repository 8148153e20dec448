/*
 * Carries the four navigation arguments of the post comments screen and converts them to and from
 * a Bundle or a SavedStateHandle. Every key matches its property name, so an object written by
 * toBundle and read by fromBundle, or written by toSavedStateHandle and read by
 * fromSavedStateHandle, comes back equal. A missing key falls back to the constructor default:
 * "all" for mode and -1 for each id. A key that is present but holds null is rejected with
 * IllegalArgumentException.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Each id reads as -1 when the caller did not supply it, and mode picks the launch case in
 * PostCommentsLaunchMode.from.
 */
data class PostCommentsFragmentArgs(
    val mode: String = "all",
    val storyId: Long = -1,
    val postId: Long = -1,
    val commentId: Long = -1
) : NavArgs {
    /**
     * Every field is written, defaults included, so reading this bundle back never takes the
     * fallback branches.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mode", this.mode)
        result.putLong("storyId", this.storyId)
        result.putLong("postId", this.postId)
        result.putLong("commentId", this.commentId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mode", this.mode)
        result.set("storyId", this.storyId)
        result.set("postId", this.postId)
        result.set("commentId", this.commentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostCommentsFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its values with
            // this app's classes.
            bundle.setClassLoader(PostCommentsFragmentArgs::class.java.getClassLoader())
            val __mode : String
            if (bundle.containsKey("mode")) {
                // A present but null mode throws instead of defaulting to "all", so only an absent
                // key gets the default.
                __mode = bundle.getString("mode")
                        ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            } else {
                __mode = "all"
            }
            val __storyId : Long
            if (bundle.containsKey("storyId")) {
                // containsKey is checked first because getLong on a missing key returns 0, not the
                // -1 default used here.
                __storyId = bundle.getLong("storyId")
            } else {
                __storyId = -1
            }
            val __postId : Long
            if (bundle.containsKey("postId")) {
                __postId = bundle.getLong("postId")
            } else {
                __postId = -1
            }
            val __commentId : Long
            if (bundle.containsKey("commentId")) {
                __commentId = bundle.getLong("commentId")
            } else {
                __commentId = -1
            }
            return PostCommentsFragmentArgs(__mode, __storyId, __postId, __commentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PostCommentsFragmentArgs {
            val __mode : String?
            if (savedStateHandle.contains("mode")) {
                // Unlike the Bundle path, each id is read as nullable and checked here, because a
                // handle can hold null under a present key.
                __mode = savedStateHandle["mode"]
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
                }
            } else {
                __mode = "all"
            }
            val __storyId : Long?
            if (savedStateHandle.contains("storyId")) {
                __storyId = savedStateHandle["storyId"]
                if (__storyId == null) {
                    throw IllegalArgumentException("Argument \"storyId\" of type long does not support null values")
                }
            } else {
                __storyId = -1
            }
            val __postId : Long?
            if (savedStateHandle.contains("postId")) {
                __postId = savedStateHandle["postId"]
                if (__postId == null) {
                    throw IllegalArgumentException("Argument \"postId\" of type long does not support null values")
                }
            } else {
                __postId = -1
            }
            val __commentId : Long?
            if (savedStateHandle.contains("commentId")) {
                __commentId = savedStateHandle["commentId"]
                if (__commentId == null) {
                    throw IllegalArgumentException("Argument \"commentId\" of type long does not support null values")
                }
            } else {
                __commentId = -1
            }
            return PostCommentsFragmentArgs(__mode, __storyId, __postId, __commentId)
        }
    }
}
