/*
 * Glide target that takes a downloaded image file and gives its absolute path to the scaling view
 * as a URI source. Load failures and clears are ignored.
 */
package io.brasarel.img_viewer.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import java.io.File

internal class ScalingImageViewTarget(view: ScalingImageView) : CustomViewTarget<ScalingImageView, File>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) = Unit

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Post to the view's handler when attached, otherwise set the image directly
        view.handler?.post {
            view?.setImage(ImageSource.uri(resource.absolutePath))
        } ?: runCatching {
            view.setImage(ImageSource.uri(resource.absolutePath))
        }
    }

    override fun onResourceCleared(placeholder: Drawable?) = Unit
}
