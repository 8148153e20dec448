package io.brasarel.app.v2.ui.previews.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentGalleryViewerBinding
import io.brasarel.app.utils.bind
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.views.UIStateHolder
import io.brasarel.img_viewer.ui.ImageAdapter
import io.brasarel.navigation.Deeplinks
import iot.tchop.img_viewer.api.ImageItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Full-screen pager over the images of a post (`nav://viewer-gallery`), with the caption and
 * copyright of the current image and the post's bottom bar.
 */
class GalleryViewer : Fragment(R.layout.fragment_gallery_viewer), Navigation {
    private val binding by viewBinding(FragmentGalleryViewerBinding::bind)
    private val args by navArgs<GalleryViewerArgs>()
    /**
     * The ids reach the view model's constructor as Koin parameters, so they stay fixed for this
     * fragment.
     */
    private val viewModel: GalleryViewerModel by viewModel {
        parametersOf(args.storyId, args.chatId, args.itemId)
    }
    private val adapter = ImageAdapter()
    private var images: List<GalleryViewerModel.Image> = emptyList()

    override fun getScreenTitle() = args.title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.bottobBar.isVisible = args.showBottomBar
        binding.bottobBar.setTheme(true)

        binding.galleryPager.adapter = adapter
        binding.galleryPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPage(position)
        })

        bind(viewLifecycleOwner, viewModel.gallery) {
            images = it
            adapter.submitData(it.map { image -> ImageItem(image.image) })
            // Redraws the labels for the current page, because a new list can arrive without any
            // page change. For example, 3 images at page 0 show "1/3".
            showPage(binding.galleryPager.currentItem)
        }
        bind(viewLifecycleOwner, viewModel.post) { post ->
            binding.bottobBar.setOnCommentsClick {
                findNavController().navigate(Deeplinks.Comments.Comments(post.channel, post.story.id, post.id))
            }
            // Replaced on every post emission, so the popup works on the newest post.
            binding.bottobBar.setOnShareClick { showCardActionsPopup(this, it, post) }
        }
        bind(viewLifecycleOwner, viewModel.reactions) { (reactions, show) ->
            binding.bottobBar.setReaction(reactions.reactions, show)
            binding.bottobBar.setOnReactionClick {
                // Sends the reaction using the story and item ids from the arguments, not from the
                // post object.
                it.showReactionsPopup { reaction -> viewModel.postReaction(args.storyId, args.itemId, reaction) }
            }
        }
        bind(viewLifecycleOwner, viewModel.comments) { (show, count) ->
            binding.bottobBar.setCommentCount(count, show && UIStateHolder.isCommentsEnabled())
        }
    }

    private fun showPage(position: Int) {
        val image = images.getOrNull(position)
        // An empty list gives no position text. Otherwise the label is 1-based, so position 2 of 5
        // shows "3/5".
        binding.tvPosition.text = if (images.isEmpty()) "" else "${position + 1}/${images.size}"
        binding.tvCaption.text = image?.caption
        binding.tvCopyright.text = image?.copyright?.let { "©$it" }
        binding.tvCopyright.isVisible = !image?.copyright.isNullOrBlank()
    }
}
