/*
 * Supplies the pages of a gallery. Each page loads one URL twice with Glide: once blurred and
 * center-cropped as the background, and once plain on top. New lists arrive through submitData,
 * which diffs them against the held list so only changed pages are rebound. A click reports the
 * page's current adapter position to the click callback.
 */
package io.brasarel.details.richtext.adapter.vh

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.ViewTarget
import io.brasarel.details.databinding.RtGalleryItemBinding
import io.brasarel.sdk.domain.entity.RichText
import jp.wasabeef.glide.transformations.BlurTransformation

internal class ImageAdapter(val click: (position: Int) -> Unit) : RecyclerView.Adapter<ImageAdapter.ImageVH>() {

  /**
   * Adapter-owned copy of the images. Only submitData replaces it.
   */
  private val data: ArrayList<RichText.Block.Gallery.Image> = arrayListOf()

  override fun getItemCount(): Int {
    return data.size
  }

  class ImageVH(private val binding: RtGalleryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(url: String): ViewTarget<ImageView, Drawable> {
      Glide.with(binding.background)
              .load(url)
              .transform(
                      CenterCrop(),
                      BlurTransformation(40)
              )
              .into(binding.background)
      return Glide.with(binding.image)
              .load(url)
              .into(binding.image)
    }
  }

  fun submitData(items: List<RichText.Block.Gallery.Image>) {
    val callback: DiffUtil.Callback =
            object : DiffUtil.Callback() {
              override fun getOldListSize(): Int {
                return this@ImageAdapter.data.size
              }

              override fun getNewListSize(): Int {
                return items.size
              }

              override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items and contents both compare by equality, so an image whose fields change
                // counts as removed and reinserted rather than updated.
                return this@ImageAdapter.data[oldItemPosition] == items[newItemPosition]
              }

              override fun areContentsTheSame(
                      oldItemPosition: Int,
                      newItemPosition: Int
              ): Boolean {
                return this@ImageAdapter.data[oldItemPosition] == items[newItemPosition]
              }
            }
    // The diff must run before data is replaced, because the callback reads the old list from
    // data. Clearing first would diff the new list against itself. Example: old [A, B] and new [B,
    // C] dispatch removal of A and insertion of C, while B stays.
    val diff: DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    this.data.clear()
    this.data.addAll(items)

    diff.dispatchUpdatesTo(this)
  }

  override fun onBindViewHolder(holder: ImageVH, position: Int) {
    holder.bind(data[position].url)
    holder.itemView.setOnClickListener {
      // The position is read at click time, so it stays correct after earlier items are inserted
      // or removed without this row being rebound.
      click.invoke(holder.absoluteAdapterPosition)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH {
    return ImageVH(
            RtGalleryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
    )
  }
}
