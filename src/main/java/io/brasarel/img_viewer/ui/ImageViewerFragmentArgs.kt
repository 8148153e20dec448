/*
 * Carries the image viewer's navigation arguments: a required array of image items and an optional
 * start index that defaults to 0. The sender turns it into a Bundle or SavedStateHandle. The
 * receiver rebuilds it with fromBundle or fromSavedStateHandle. Both check that images is present
 * and not null, and throw IllegalArgumentException otherwise.
 */
package io.brasarel.img_viewer.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import iot.tchop.img_viewer.api.ImageItem

internal data class ImageViewerFragmentArgs(
        val images: Array<ImageItem>,
        val index: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Stored as a parcelable array under the key images, the same key that fromBundle reads
        // back.
        result.putParcelableArray("images", this.images as Array<out Parcelable>)
        result.putInt("index", this.index)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["images"] = this.images
        result["index"] = this.index
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageViewerFragmentArgs {
            // Gives the bundle this class's loader so the parcelable image items can be
            // unmarshalled.
            bundle.classLoader = ImageViewerFragmentArgs::class.java.classLoader
            val __images : Array<ImageItem>?
            if (bundle.containsKey("images")) {
                // Each element is cast back to ImageItem, and an element of another type throws
                // ClassCastException.
                val images = bundle.getParcelableArray("images")?.map { it as ImageItem }?.toTypedArray()
                if (images != null) {
                    __images = images
                } else {
                    throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"images\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                // A missing index falls back to 0, matching the constructor default.
                __index = 0
            }
            return ImageViewerFragmentArgs(__images, __index)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ImageViewerFragmentArgs {
            val __images : Array<ImageItem>?
            if (savedStateHandle.contains("images")) {
                // Read as an array of Parcelable and cast element by element, mirroring
                // fromBundle.
                val images = savedStateHandle.get<Array<Parcelable>?>("images")?.map { it as ImageItem }?.toTypedArray()
                if (images != null) {
                    __images = images
                } else {
                    throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"images\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __index : Int?
            if (savedStateHandle.contains("index")) {
                // A present key that holds null is rejected, because index is a non-null Int; only
                // an absent key gets the default 0.
                __index = savedStateHandle["index"]
                if (__index == null) {
                    throw IllegalArgumentException("Argument \"index\" of type integer does not support null values")
                }
            } else {
                __index = 0
            }
            return ImageViewerFragmentArgs(__images, __index)
        }
    }
}
