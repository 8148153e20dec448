/*
 * Shows a gallery post's first image with its source, headline, caption, abstract and text, using
 * translated fields when a translation is marked to show, and wires the bottom bar for comments,
 * sharing and reactions. Three view-lifecycle coroutines collect the view model's
 * post-with-translation, reactions and comments flows, and each emission re-renders only its own
 * part. The view model is built from the navigation args, so they must be present before it is
 * first used. The comment count is set both by the comments flow and by each loaded post, so
 * whichever arrives last is shown.
 */
package io.brasarel.app.v2.presentation.ui.previews.image

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailImageBinding
import io.brasarel.app.utils.fill
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.app.views.UIStateHolder
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.collectLatest

class ImageDetailFragment : AppFragment(R.layout.fragment_detail_image), Navigation {

    private val binding by viewBinding(FragmentDetailImageBinding::bind)

    private val args by navArgs<ImageDetailFragmentArgs>()

    /**
     * Created lazily on first access, with parameters passed in the order storyId, chatId, itemId.
     */
    private val viewModel by viewModel<ImageDetailViewModel> {
        parametersOf(args.storyId, args.chatId, args.itemId)
    }

    override fun getScreenTitle() = args.title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupData()
    }

    private fun setupUI() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // When args.showBottomBar is false the bar is hidden, but its listeners are still set
        // later.
        binding.bottobBar.isVisible = args.showBottomBar
        binding.bottobBar.setTheme(false)

        // Opens the full gallery viewer for the same story and item, passing the title and
        // bottom-bar flag through unchanged.
        binding.details.gallery.imImage.setOnClickListener {
            findNavController().navigate(
                Deeplinks.Posts.GalleryViewer(
                    storyId = args.storyId,
                    itemId = args.itemId,
                    title = args.title,
                    showBottomBar = args.showBottomBar
                )
            )
        }
    }

    private fun setupData() {
        // launchWhenStarted pauses collection while the view is below STARTED, and collectLatest
        // cancels an unfinished handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.postWithTranslation.collectLatest { (post, translation) ->
                onPostLoaded(post, translation)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reactions.collectLatest { (reactions, vertical) ->
                onReactionsLoaded(reactions, vertical)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { (showComments, commentsCount) ->
                onCommentsCountLoaded(showComments, commentsCount)
            }
        }
    }

    private fun onCommentsCountLoaded(showComments: Boolean, commentsCount: Int) {
        // Requires the fragment's view to exist. Comments are enabled only when the post allows
        // them and UIStateHolder.isCommentsEnabled() is true, for example false and 12 shows the
        // count 12 with comments disabled.
        view!!.findViewById<PostBottomBar>(R.id.bottobBar).setCommentCount(
            commentsCount,
            showComments && UIStateHolder.isCommentsEnabled()
        )
    }

    @SuppressLint("SetTextI18n")
    private fun onPostLoaded(
        item: PostTable,
        translation: TranslationEntity?
    ) {
        // Non-gallery content returns here without touching any view.
        val itemContent = item.content as? PostTableContent.Gallery ?: return
        // Translated fields are used only for a gallery translation whose show flag is true;
        // otherwise this is null and every field below falls back to the original.
        val translationFields = (translation?.fields as? TranslationEntity.Fields.Gallery)
            ?.takeIf { translation?.show == true }

        binding.details.source.fill(itemContent.source, true)
        binding.details.headline.fill(
            translationFields?.headline ?: item.headline,
            true
        )
        binding.details.gallery.root.dimensionRatio(
            width = itemContent.gallery.first().image.width,
            height = itemContent.gallery.first().image.height
        )
        binding.details.gallery.imImage.loadImage {
            url = itemContent.gallery.first().image.url
        }
        // Uses the first translated caption if there is one, else the first item's own
        // description.
        binding.details.caption.fill(
            translationFields?.captions?.firstOrNull()
                ?: itemContent.gallery.first().description,
            true
        )
        binding.details.tvSubHeading.fill(
            translationFields?.abstract ?: itemContent.abstract,
            true
        )
        binding.details.text.fill(
            translationFields?.text ?: itemContent.text,
            true,
            true,
            true
        )
        // With a blank holder the text becomes just "©" and is hidden on the next line.
        binding.details.gallery.tvCopyright.text = "©${itemContent.gallery.first().image.holder}"
        binding.details.gallery.tvCopyright.isGone =
            itemContent.gallery.first().image.holder.isBlank()
        binding.details.gallery.tvCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)
        // Shadow and counter appear only for two or more items; with 3 items the counter reads
        // "1/3", always starting at 1 since only the first image is displayed here.
        binding.details.gallery.shadow.isGone = itemContent.gallery.size <= 1
        binding.details.gallery.galleryCount.isGone = itemContent.gallery.size <= 1
        binding.details.gallery.galleryCount.text = "1/${itemContent.gallery.size}"

        // Listeners are replaced on every post emission, so they always capture the most recent
        // item.
        binding.bottobBar.setOnCommentsClick {
            findNavController().navigate(
                Deeplinks.Comments.Comments(
                    item.channel,
                    item.story.id,
                    item.id
                )
            )
        }
        binding.bottobBar.setOnShareClick { view ->
            showCardActionsPopup(this, view, item)
        }

        // The label reflects the current state: "hide" while a translation is being shown, "show"
        // otherwise.
        binding.details.translate.text = getString(
            if (translation?.show == true) {
                R.string.translation_hide
            } else {
                R.string.translation_show
            }
        )
        binding.details.translate.isVisible = item.isTranslationEnabled()
        binding.details.translate.setOnClickListener {
            viewModel.translate(item)
        }

        // Sets the count from the post itself, which stays until the comments flow emits again.
        onCommentsCountLoaded(
            showComments = item.options.showComments,
            commentsCount = item.commentsCount
        )
    }

    private fun onReactionsLoaded(item: ReactionsTable, vertical: Boolean) {
        // The vertical flag from the reactions flow is passed through to the bar with the reaction
        // data.
        binding.bottobBar.setReaction(item.reactions, vertical)
        // The chosen reaction is posted using the navigation args' story and item ids, not the ids
        // of the loaded post.
        binding.bottobBar.setOnReactionClick { view ->
            view.showReactionsPopup { reaction ->
                viewModel.postReaction(args.storyId, args.itemId, reaction)
            }
        }
    }
}
