/*
 * Shows one audio post on a detail screen: source, headline, preview image, caption, text and
 * abstract, plus a bottom sheet audio player and a bottom bar for reactions, comments and sharing.
 * onViewCreated runs setupUI, then setpPlayerView, then setupData. setupData collects three view
 * model flows, and each value rebinds its own part of the screen. onPostLoaded uses translated
 * fields only when the translation's show flag is true, passes a track to the floating player and
 * sets the comment, share and translate actions for that post.
 */
package io.brasarel.app.v2.presentation.ui.previews.audio

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailAudioBinding
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.utils.clearHtmlFormatting
import io.brasarel.app.utils.fill
import io.brasarel.app.views.UIStateHolder
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.utils.visible
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AudioDetailFragment : AppFragment(R.layout.fragment_detail_audio), Navigation {
    private val binding by viewBinding<FragmentDetailAudioBinding>()
    private val args: AudioDetailFragmentArgs by navArgs()
    /**
     * The view model is keyed by storyId, chatId and itemId from the navigation arguments and is
     * first reached in setupData, after the view exists.
     */
    private val viewModel: AudioDetailViewModel by viewModel { parametersOf(args.storyId, args.chatId, args.itemId) }
    /**
     * This is read from the current binding on each access because the binding exists only after
     * the view is created and changes when the view is recreated. It is first touched in
     * setpPlayerView.
     */
    private val behavior: BottomSheetBehavior<FrameLayout> get() = BottomSheetBehavior.from(binding.audioPlayerSheet)
    /**
     * Reads the toolbar through the binding, so it works only while the view exists; setupUI fills
     * it from args.title.
     */
    override fun getScreenTitle(): String = binding.toolbar.title.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setpPlayerView()
        setupData()
    }

    /**
     * Each new view adds a fresh callback to its own sheet. onSlide passes the slide offset to the
     * floating player, and the player's collapse and expand hooks set the sheet state back, so
     * dragging the sheet and tapping the player control the same sheet.
     */
    private fun setpPlayerView() = with(binding) {
        behavior.apply {
            // With a 92 dp peek height the collapsed player stays visible above the content.
            peekHeight = 92.dpI
            state = BottomSheetBehavior.STATE_COLLAPSED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(p0: View, p1: Float) {
                    binding.floatingPlayer.setSlide(p1)
                }

                override fun onStateChanged(p0: View, p1: Int) {
                }
            });
        }
        floatingPlayer.onCollapce = {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        floatingPlayer.onExpand = {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setupData() {
        // Collection runs only while the view is at least started and stops when the view is
        // destroyed, so handlers never touch a binding that is gone; collectLatest cancels an
        // unfinished handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.postWithTranslation.collectLatest { post ->
                onPostLoaded(post.first, post.second)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reactions.collectLatest { reactions ->
                onReactionsLoaded(reactions.first, reactions.second)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { comments ->
                onCommentsCountLoaded(comments.first, comments.second)
            }
        }

    }

    /**
     * The count is shown as enabled only when the post allows comments and
     * UIStateHolder.isCommentsEnabled is also true. Both the comments flow and onPostLoaded call
     * this, so whichever runs last sets the bar.
     */
    private fun onCommentsCountLoaded(isCommentEnabled: Boolean, commentsCount: Int) = requireView().findViewById<PostBottomBar>(R.id.bottobBar).setCommentCount(commentsCount, isCommentEnabled && UIStateHolder.isCommentsEnabled)
    private fun onReactionsLoaded(reactions: ReactionsTable, showReactions: Boolean) = with(binding) {
        bottobBar.setReaction(
            reactions.reactions,
            showReactions,
        )
        // The listener is set again on each reactions value; a reaction picked in the popup is
        // posted for the storyId and itemId arguments.
        bottobBar.setOnReactionClick { anchor ->
            anchor.showReactionsPopup { reaction -> viewModel.postReaction(args.storyId, args.itemId, reaction) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPostLoaded(postTable: PostTable, translationEntity: TranslationEntity?): Unit = with(binding.details) {
        // For non-audio content the method returns at once and the screen keeps what it showed
        // before.
        val content = postTable.content as? PostTableContent.Audio ?: return
        val fields = translationEntity?.fields as? TranslationEntity.Fields.Audio
        // Example: a stored translation with show false gives null here, so every field below
        // falls back to the original text and the button offers to show the translation.
        val translation = fields.takeIf { translationEntity?.show == true }
        source.fill(content.source, true)
        val headline = translation?.headline ?: postTable.headline
        this.headline.fill(headline, true)
        // The image comes from the preview URL, or else the audio thumbnail; the ratio on the next
        // line takes width and height from the same fallback, each on its own.
        gallery.imImage.loadImage { url = content.preview?.url ?: content.audio?.thumb }
        gallery.root.dimensionRatio(content.preview?.width ?: content.audio?.width, content.preview?.height ?: content.audio?.height)
        gallery.root.visibility = if ((content.preview?.url ?: content.audio?.thumb).isNotNullOrBlank()) View.VISIBLE else View.GONE
        caption.fill(translation?.caption ?: (content.caption), true)
        text.fill(translation?.text ?: (content.text), true, true, true)
        tvSubHeading.fill(translation?.abstract ?: (content.abstract), true)
        gallery.tvCopyright.text = "©${content.preview?.holder}"
        gallery.tvCopyright.visibility = if (content.preview?.holder.isNotNullOrBlank()) View.VISIBLE else View.GONE
        gallery.tvCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)
        gallery.shadow.visibility = View.GONE
        gallery.galleryCount.visibility = View.GONE
        // The player track always takes the untranslated headline and caption with HTML removed; a
        // missing audio URL becomes an empty string and a missing duration becomes 0.
        val audio = AudioPlayer.Audio(
            postTable.id,
            postTable.headline?.clearHtmlFormatting(),
            content.caption?.clearHtmlFormatting(),
            "Audio",
            content.preview?.url ?: content.audio?.thumb,
            content.audio?.url ?: "",
            content.audio?.duration ?: 0L
        )
        binding.floatingPlayer.setTrack(audio)
        binding.bottobBar.setOnCommentsClick {
            findNavController().navigate(Deeplinks.Comments.Comments(
                postTable.channel,
                postTable.story.id,
                postTable.id
            ))
        }
        binding.bottobBar.setOnShareClick {
            showCardActionsPopup(this@AudioDetailFragment, it, postTable)
        }
        // The label follows the current show flag. The click asks the view model to translate, and
        // the new state arrives back through postWithTranslation, which rebinds the whole screen.
        binding.details.translate.text = getString(if (translationEntity != null && translationEntity.show) R.string.translation_hide else R.string.translation_show)
        binding.details.translate.visibility = if (!postTable.isTranslationEnabled()) View.GONE else View.VISIBLE
        binding.details.translate.setOnClickListener {
            viewModel.translate(postTable)
        }
        // Sets the comment count from the loaded post right away, before the comments flow sends
        // its value.
        onCommentsCountLoaded(postTable.options.showComments, postTable.commentsCount)
    }

    /**
     * Runs before the player and data setup; a tap on the gallery image opens the gallery viewer
     * with the same story, item, title and bottom bar arguments.
     */
    private fun setupUI() = with(binding) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.title = args.title
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        bottobBar.visible(args.showBottomBar)
        bottobBar.setTheme(false)


        details.gallery.imImage.setOnClickListener { findNavController().navigate(Deeplinks.Posts.GalleryViewer(args.storyId, args.itemId, args.title, args.showBottomBar)) }
    }
}
