/*
 * Binds one image item: Glide loads its URL as a file and passes it to the scaling view's own
 * target for display.
 */
package io.brasarel.img_viewer.ui

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.brasarel.img_viewer.ui.databinding.IvImageItemBinding
import iot.tchop.img_viewer.api.ImageItem

internal class ImageViewHolder(
    private val binding: IvImageItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ImageItem) = Glide.with(binding.image)
        .asFile()
        .load(item.url)
        .into(binding.image.target)
}
