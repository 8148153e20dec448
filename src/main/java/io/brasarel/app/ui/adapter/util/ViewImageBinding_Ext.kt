package io.brasarel.app.ui.adapter.util

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import io.brasarel.app.databinding.ViewImageBinding
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.data.db.tables.PostTableMedia

@SuppressLint("SetTextI18n")
fun ViewImageBinding.setGallery(
    list: List<PostTableMedia.Image>
) {
    // An empty list returns at once and leaves every view as it was.
    val src = list.firstOrNull() ?: return
    gallery.loadImage { url = src.url }
    gallery.dimensionRatio(src.width, src.height)
    galleryCopyright.text = "\u00A9${src.holder}"
    galleryCopyright.isVisible = !src.holder.isBlank()

    // The counter and its shadow show only for two or more images: 3 images gives 1/3.
    galleryCountLabel.text = "1/${list.size}"
    galleryCountLabel.isVisible = list.size > 1
    galleryCountShadow.isVisible = list.size > 1
}
