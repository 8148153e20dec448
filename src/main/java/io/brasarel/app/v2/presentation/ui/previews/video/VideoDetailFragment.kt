/*
 * Shows one video post in a detail screen: the text fields, a video player, a translation toggle
 * and a bottom bar for comments, sharing and reactions. onViewCreated runs setupUI first, which
 * fills the toolbar and bottom bar from the navigation args, and then setupData. setupData starts
 * three collectors on the view model's flows. Each collector passes its values to one of the
 * onXLoaded handlers, which write to the binding and attach click listeners. Both onPostLoaded and
 * the comments flow feed the bottom bar's comment count, so whichever emits last decides what is
 * shown.
 */
package io.brasarel.app.v2.presentation.ui.previews.video

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.exoplayer2.Player

import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailVideoBinding
import io.brasarel.app.utils.fill
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.views.UIStateHolder
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.video_player.VideoSource

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoDetailFragment : AppFragment(R.layout.fragment_detail_video), Navigation {
    private val binding: FragmentDetailVideoBinding by viewBinding(FragmentDetailVideoBinding::bind)

    internal val args: VideoDetailFragmentArgs by navArgs()
    /**
     * The story, chat and item ids from the navigation args become the view model's constructor
     * parameters.
     */
    internal val viewModel: VideoDetailViewModel by viewModel {
        parametersOf(args.storyId, args.chatId, args.itemId)
    }

    internal fun onCommentsCountLoaded(showComments: Boolean, commentCount: Int) {
        // The count is always passed, but comments are flagged as shown only when the post allows
        // them and comments are enabled app-wide.
        binding.bottobBar.setCommentCount(
            commentCount,
            showComments && UIStateHolder.isCommentsEnabled()
        )
    }

    internal fun onPostLoaded(data: PostTable, translation: TranslationEntity?) {
        // Posts whose content is not video are ignored, and none of the views are touched.
        val content = data.content as? PostTableContent.Video ?: return
        val contentEn = translation?.fields as? TranslationEntity.Fields.Video
        // Translated fields replace the originals only when translation.show is true, for example
        // show = false gives null and the post's own headline and caption are used. If the
        // translation fields are not video fields, contentEn is null and the originals are used as
        // well.
        val contentElse = contentEn.takeIf { translation?.show ?: false }

        binding.tvSourse.fill(content.source, true)
        binding.tvHeadline.fill(contentElse?.headline ?: data.headline, true)
        binding.tvCaption.fill(contentElse?.caption ?: content.caption, true)
        binding.tvText.fill(contentElse?.text ?: content.text, true, true, true)
        binding.tvSubHeading.fill(contentElse?.abstract ?: content.abstract, true)
        content.video?.let {
            // The player gets brightcoveId when it is present and falls back to the plain url. The
            // overlay uses the preview image before the video thumb, and playback waits for the
            // user.
            binding.pvPlayer.setVideoSource(
                VideoSource(
                    videoId = it.brightcoveId ?: it.url,
                    placeOverlay = content.preview?.url ?: it.thumb
                ),
                autoPlay = false
            )
            binding.pvPlayer.setPlayerSize(it.width, it.height)
        }
        // Listeners are set again on every post emission, so each new listener replaces the one
        // captured for the previous post.
        binding.bottobBar.setOnCommentsClick {
            findNavController().navigate(
                Deeplinks.Comments.Comments(data.channel, data.story.id, data.id)
            )
        }
        binding.bottobBar.setOnShareClick { showCardActionsPopup(this, it, data) }
        // The label offers the opposite of the current state: hide when a translation is shown,
        // show otherwise.
        binding.translate.text = getString(
            if (translation?.show == true) R.string.translation_hide else R.string.translation_show
        )
        binding.translate.visibility = if (data.isTranslationEnabled()) View.VISIBLE else View.GONE
        binding.translate.setOnClickListener {
            viewModel.translate(data)
        }
        // Uses the comment count stored on the post, which can differ from the count in the view
        // model's comments flow.
        onCommentsCountLoaded(data.options.showComments, data.commentsCount)
    }

    internal fun onReactionsLoaded(reactionsTable: ReactionsTable, ready: Boolean) {
        binding.bottobBar.setReaction(reactionsTable.reactions, ready)
        binding.bottobBar.setOnReactionClick {
            it.showReactionsPopup { reaction ->
                viewModel.postReaction(args.storyId, args.itemId, reaction)
            }
        }
    }

    /**
     * Function to call after screen layout was created, options, listeners, adapters were set
     * Here you can load data and subscribe to them
     */
    private fun setupData() {
        // Collection runs only while the view is at least STARTED and is cancelled with the view
        // lifecycle. Its scope is the view lifecycle so that binding is never touched after the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.postWithTranslation.collectLatest { (post, translation) ->
                onPostLoaded(post, translation)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reactions.collectLatest { (reactionsTable, ready) ->
                onReactionsLoaded(reactionsTable, ready)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { (showComments, commentCount) ->
                onCommentsCountLoaded(showComments, commentCount)
            }
        }
    }

    /**
     * Function to call after screen layout was created
     * Here you can set simple UI details such as view visibility, click listeners, data binding
     */
    private fun setupUI() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.bottobBar.visible(args.showBottomBar)
        binding.bottobBar.setTheme(false)
    }

    /**
     * Returns args.title once setupUI has run, because setupUI sets the toolbar title.
     */
    override fun getScreenTitle() = binding.toolbar.title.toString()

    override fun onPause() {
        super<AppFragment>.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<AppFragment>.onViewCreated(view, savedInstanceState)
        setupUI()
        setupData()
    }

    private val eventListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // keep screen on while video is playing
            binding.pvPlayer.keepScreenOn = !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && playWhenReady
        }
    }
}
