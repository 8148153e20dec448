/*
 * Shows the passed images in a horizontal pager under a counter title. On view creation it fills
 * the adapter from the navigation arguments, jumps to the requested index and keeps the title in
 * step with scrolling. The toolbar's navigation button pops the back stack.
 */
package io.brasarel.img_viewer.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.img_viewer.ui.databinding.IvFragmentViewerBinding

internal class ImageViewerFragment : Fragment(R.layout.iv_fragment_viewer) {
    private val args: ImageViewerFragmentArgs by navArgs()
    private val binding: IvFragmentViewerBinding by viewBinding(IvFragmentViewerBinding::bind)
    private val adapter = ImageAdapter()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(this.javaClass.simpleName, args.toString())

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        binding.pager.adapter = adapter
        adapter.submitData(args.images.toList())
        // The title is 1-based: index 0 of 5 images reads Image 1 of 5.
        binding.title.text = "Image ${args.index + 1}" + " of ${args.images.size}"
        // Posted so the jump runs after the current work, once the pager has its submitted items;
        // false skips the scroll animation.
        binding.pager.post {
            binding.pager.setCurrentItem(args.index, false)
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Leaves the title unchanged when the pager has no adapter.
                val count = binding.pager.adapter?.itemCount ?: return
                // The title switches to the next page once it covers more than half of the screen
                val pos = if (positionOffset > 0.5f) position + 1 else position
                binding.title.text = "Image ${pos + 1}" + " of $count"
                Log.d(
                    "ImageViewerFragment",
                    " position = ${pos}, positionOffset = $positionOffset"
                )
            }
        })
    }

}
