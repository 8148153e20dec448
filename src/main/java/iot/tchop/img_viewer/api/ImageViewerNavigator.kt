package iot.tchop.img_viewer.api

import android.view.View

/**
 * Opens the image viewer from [view] on [images], starting at [index].
 */
interface ImageViewerNavigator {
    fun navigate(view: View, images: Array<ImageItem>, index: Int)
}
