package iot.tchop.img_viewer.api

import android.view.View
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Collects the images to show and opens the viewer through the app's [ImageViewerNavigator].
 */
class ImageViewer : KoinComponent {
    private val images = ArrayList<ImageItem>()
    private var startIndex = 0

    fun addImages(urls: List<String>) = apply { urls.mapTo(images) { ImageItem(it) } }

    fun setStartIndex(index: Int) = apply { startIndex = index }

    fun navigate(view: View) {
        get<ImageViewerNavigator>().navigate(view, images.toTypedArray(), startIndex.coerceIn(0, (images.size - 1).coerceAtLeast(0)))
    }
}
