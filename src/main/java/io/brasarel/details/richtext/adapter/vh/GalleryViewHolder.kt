/*
 * Shows a gallery block as paged images with a caption, a tab indicator and prev/next buttons.
 * bind stores the block, hands its images to ImageAdapter and sets the caption and control
 * visibility. From then on, the page callback updates the caption on each page change. A tap on an
 * image opens ImageViewer on all image URLs, starting at the tapped position.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import io.brasarel.details.databinding.RtGalleryBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText
import iot.tchop.img_viewer.api.ImageViewer

internal class GalleryViewHolder(private val binding: RtGalleryBinding) :
        RichTextBlockViewHolder<RichText.Block.Gallery>(binding.root) {

  /**
   * Last bound block. The click handler and the page callback read it, and both do nothing while
   * it is null.
   */
  private var data: RichText.Block.Gallery? = null

  private val adapter = ImageAdapter { position ->
    data
            ?.images
            ?.map { it.url }
            ?.let {
              ImageViewer()
                      .addImages(it)
                      .setStartIndex(position)
                      .navigate(itemView)
            }
  }

  init {
    binding.images.adapter = adapter
    // Swiping is off, so pages move through the prev and next buttons below.
    binding.images.isUserInputEnabled = false

    binding.images.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
              override fun onPageSelected(position: Int) {
                data?.let {
                  val item = it.images[position]

                  binding.caption.setHtml(item.caption)
                  binding.caption.visibility =
                          if (item.caption != null) View.VISIBLE else View.GONE
                }
              }
            }
    )

    // The mediator adds one blank tab per page and keeps the selected tab matched to the pager, so
    // the tabs work as a dot indicator.
    TabLayoutMediator(binding.indicator, binding.images) { _, _ -> /* NOP */ }.attach()

    binding.prev.setOnClickListener {
      // ViewPager2 clamps the target, so prev on the first page or next on the last leaves the
      // page unchanged.
      binding.images.setCurrentItem(binding.images.currentItem - 1, true)
    }
    binding.next.setOnClickListener {
      binding.images.setCurrentItem(binding.images.currentItem + 1, true)
    }
  }

  override fun bind(item: RichText.Block.Gallery) {
    data = item
    adapter.submitData(item.images)

    // The pager keeps its current page from any earlier binding, so getOrNull guards it. A holder
    // left on page 3 and rebound to a two-image gallery gets null and hides the caption.
    binding.caption.setHtml(item.images.getOrNull(binding.images.currentItem)?.caption)
    binding.caption.visibility =
            if (item.images.getOrNull(binding.images.currentItem)?.caption != null) View.VISIBLE
            else View.GONE

    // With one image or none, the indicator and both arrows are hidden.
    binding.indicator.visibility = if (item.images.size > 1) View.VISIBLE else View.GONE
    binding.prev.visibility = if (item.images.size > 1) View.VISIBLE else View.GONE
    binding.next.visibility = if (item.images.size > 1) View.VISIBLE else View.GONE
  }

  companion object {
    fun create(parent: ViewGroup): GalleryViewHolder {
      return GalleryViewHolder(
              RtGalleryBinding.inflate(
                      LayoutInflater.from(parent.context),
                      parent,
                      false
              )
      )
    }
  }
}
