/*
 * Implements the navigator entry point. It packs the images and start index into viewer arguments
 * and navigates to the iv_navigation destination through the nav controller found from the given
 * view.
 */
package io.brasarel.img_viewer.ui

import android.view.View
import androidx.navigation.findNavController
import iot.tchop.img_viewer.api.ImageItem
import iot.tchop.img_viewer.api.ImageViewerNavigator

internal class ImageViewerNavigatorImpl : ImageViewerNavigator {

    override fun navigate(view: View, images: Array<ImageItem>, index: Int) {
        view.findNavController().navigate(
            R.id.iv_navigation,
            ImageViewerFragmentArgs(images, index).toBundle()
        )
    }
}
