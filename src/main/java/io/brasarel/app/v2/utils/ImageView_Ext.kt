package io.brasarel.app.v2.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * What [loadImage] shows: the image at [url], a [thumb] (a drawable, or a url of a smaller image)
 * while it loads, Glide [options], whether the view is [visible] at all, and a hook to size the view.
 */
class ImageRequest {
    var url: String? = null
        @JvmName("assignUrl") set
    var thumb: Any? = null
    var options: RequestOptions? = null
    var visible: (() -> Boolean)? = null
    var applyRatio: ((ImageView) -> Unit)? = null

    fun setUrl(url: String?) {
        this.url = url
    }
}

fun ImageView.loadImage(block: ImageRequest.() -> Unit) {
    val request = ImageRequest().apply(block)
    request.visible?.let { isVisible = it() }
    if (!isVisible) {
        Glide.with(this).clear(this)
        return
    }
    request.applyRatio?.invoke(this)
    var builder = Glide.with(this).load(request.url)
    when (val thumb = request.thumb) {
        null -> Unit
        is Drawable -> builder = builder.placeholder(thumb).error(thumb)
        else -> builder = builder.thumbnail(Glide.with(this).load(thumb))
    }
    request.options?.let { builder = builder.apply(it) }
    builder.into(this)
}

fun View.applyPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

/**
 * GONE when [gone], otherwise VISIBLE.
 */
fun View.setGoneOrVisible(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun Fragment.requireApplication() = requireActivity().application
