/*
 * Helpers on BlockMediaPreviewBinding that fill a media preview block: one sets the media-type
 * badge, and one loads an image URL into a blurred background and a foreground, then sets a
 * counter.
 */
package io.brasarel.app.ui.adapter.hstory

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.brasarel.app.databinding.BlockMediaPreviewBinding
import jp.wasabeef.glide.transformations.BlurTransformation

fun BlockMediaPreviewBinding.setMediaType(type: MediaType) {
    // Audio, Video and Pdf use the icon of their MediaType; Other clears the badge instead of
    // using its icon value.
    when (type) {
        MediaType.Audio, MediaType.Video, MediaType.Pdf -> {
            mediaType.setImageResource(type.icon)
        }
        MediaType.Other -> {
            mediaType.setImageDrawable(null)
        }
    }
}

@SuppressLint("SetTextI18n")
fun BlockMediaPreviewBinding.setUrl(
    url: String?,
    @DrawableRes placeholder: Int,
    total: Int
) {
    // The same url is loaded twice. The background is cropped to fill and blurred, while the
    // foreground is fitted whole and shows the placeholder until it loads.
    Glide.with(background)
        .load(url)
        .centerCrop()
        .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
        .into(background)

    Glide.with(content)
        .load(url)
        .centerInside()
        .placeholder(placeholder)
        .into(content)

    // The counter always starts at 1. For example, total 3 shows "1/3", while a total of 1 or less
    // hides the counter.
    count.text = "1/$total"
    count.visibility = if (total > 1) View.VISIBLE else View.GONE
}
