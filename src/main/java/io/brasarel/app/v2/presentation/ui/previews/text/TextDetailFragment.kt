/*
 * Shows one text post in detail. Navigation arguments set up the toolbar and bottom bar, and three
 * flows from the view model fill in the post body, the reactions and the comment count. The view
 * model is built from the story, chat and item ids in those arguments. Post fields come from a
 * translation only when one exists and its show flag is set. The translate button passes the post
 * to the view model, and any later emission of the post flow redraws the views.
 */
package io.brasarel.app.v2.presentation.ui.previews.text

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailTextBinding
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

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TextDetailFragment : AppFragment(R.layout.fragment_detail_text), Navigation {
    private val binding by viewBinding(FragmentDetailTextBinding::bind)
    /**
     * Returns the toolbar title, which setupUI sets from args.title; it reads the binding, so it
     * only works while the view exists.
     */
    override fun getScreenTitle(): String = binding.toolbar.title.toString()

    private val args: TextDetailFragmentArgs by navArgs()
    /**
     * Built lazily on first access, which happens in setupData after the view is created, with the
     * three ids passed in this order.
     */
    private val viewModel: TextDetailViewModel by viewModel { parametersOf(args.storyId, args.chatId, args.itemId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupData()
    }

    private fun setupUI() {
        with(binding) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                title = args.title
                setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }

            bottobBar.apply {
                visible(args.showBottomBar)
                setTheme(false)
            }
        }
    }

    private fun setupData() {
        // Three separate coroutines on the view's lifecycle scope run only while the view is at
        // least STARTED and end with the view; collectLatest drops an unfinished handler when a
        // newer value arrives.
        with(viewLifecycleOwner.lifecycleScope) {
            launchWhenStarted {
                viewModel.reactions.collectLatest { (reactions, hasClientReaction) ->
                    onReactionsLoaded(reactions, hasClientReaction)
                }
            }
            launchWhenStarted {
                viewModel.comments.collectLatest { (showComments, count) ->
                    onCommentsCountLoaded(showComments, count)
                }
            }
            launchWhenStarted {
                viewModel.postWithTranslation.collectLatest { (post, translation) ->
                    onPostLoaded(post, translation)
                }
            }
        }
    }

    private fun onPostLoaded(post: PostTable, translate: TranslationEntity?) {
        val binding = binding
        // Posts whose content is not text return here and leave the views as they were.
        val content = (post.content as? PostTableContent.Text) ?: return
        // Null unless a text translation exists and show is true, so each field below falls back
        // to the original; for example, a translation with show false still shows the original
        // headline.
        val translation = (translate?.fields as? TranslationEntity.Fields.Text).takeIf { translate?.show == true }
        binding.tvSourse.fill(content.source, true)
        binding.tvHeadline.fill(translation?.headline ?: post.headline, true)
        binding.tvText.fill(translation?.text ?: content.text, true, true, true)
        binding.tvSubHeading.fill(translation?.abstract ?: content.abstract, true)
        binding.bottobBar.setOnCommentsClick {
            findNavController().navigate(Deeplinks.Comments.Comments(post.channel, post.story.id, post.id))
        }
        binding.bottobBar.setOnShareClick {  cardView ->
           showCardActionsPopup(this, cardView, post)
        }
        binding.translate.apply {
            // The label offers "show" when there is no translation or it is hidden, and "hide"
            // otherwise.
            setText(
                getString(
                    if (translate == null || !translate.show) R.string.translation_show
                    else R.string.translation_hide
                )
            )
            visibility = if (!post.isTranslationEnabled()) View.GONE else View.VISIBLE
        }
        binding.translate.setOnClickListener {
            viewModel.translate(post)
        }
        // Also sets the comment count from the post itself, so the comments flow and the post flow
        // both write it, and the last one to emit wins.
        onCommentsCountLoaded(post.options.showComments, post.commentsCount)
    }

    private fun onCommentsCountLoaded(showComments: Boolean, count: Int) {
        // The second argument is true only when the post allows comments and UIStateHolder reports
        // comments as enabled.
        binding.bottobBar.setCommentCount(count, showComments && UIStateHolder.isCommentsEnabled())
    }

    private fun onReactionsLoaded(reactions: ReactionsTable, isHasClientReaction: Boolean) {
        val bottomBar = binding.bottobBar
        bottomBar.setReaction(reactions.reactions, isHasClientReaction)
        // The click handler is set again on each reactions emission; the emoji chosen in the popup
        // is posted with the story and item ids from args.
        bottomBar.setOnReactionClick { v ->
            v.showReactionsPopup { emoji ->
                viewModel.postReaction(args.storyId, args.itemId, emoji)
            }
        }
    }
}
