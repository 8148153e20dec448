/*
 * Shows one rich-text post. The fragment reads story, chat and item ids from its navigation
 * arguments and hands them to a Koin-built view model. onViewCreated sets up the block list and
 * toolbar, then binds four view-model streams to handlers using the view's lifecycle owner.
 * Content fills the adapter, the post sets the title and the comment and share actions, and
 * comment and reaction data update the bottom bar.
 */
package io.brasarel.app.v2.presentation.ui.previews.rich_text

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.brasarel.app.R
import io.brasarel.app.databinding.RtDetailsBinding
import io.brasarel.app.utils.bind
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.views.UIStateHolder
import io.brasarel.details.richtext.adapter.RichTextAdapter
import io.brasarel.details.richtext.adapter.RichTextItemDecorator
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.usecases.post.GetRichTextUseCaseImpl
import io.brasarel.sdk.domain.entity.RichText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RichTextDetailFragment : Fragment(R.layout.rt_details), Navigation {
    internal val args by navArgs<RichTextDetailFragmentArgs>()

    private val binding by viewBinding(RtDetailsBinding::bind)
    /**
     * The factory reads args only when the view model is first requested, so navigation arguments
     * must already be set by then. The ids are passed in the order storyId, chatId, itemId.
     */
    internal val viewModel: RichTextDetailViewModel by viewModel {
        parametersOf(args.storyId, args.chatId, args.itemId)
    }
    /**
     * Created with the fragment rather than the view, so onViewCreated reattaches this same
     * instance each time the view is recreated.
     */
    private val adapter = RichTextAdapter()

    /**
     * The count is always shown. The flag is true only when loading is complete and comments are
     * enabled in UIStateHolder.
     */
    private fun commentsLoaded(complete: Boolean, commentCount: Int) {
        view!!.findViewById<PostBottomBar>(R.id.bottobBar)
            .setCommentCount(commentCount, (complete && UIStateHolder.isCommentsEnabled()))
    }

    internal fun contentLoaded(response: DataResponse<RichText, GetRichTextUseCaseImpl.Errors>) {
        // Loading changes nothing, and failures other than NetworkError show nothing. A network
        // failure shows a snackbar that stays until dismissed.
        when (response) {
            is DataResponse.Loading -> {

            }
            is DataResponse.Success -> {
                adapter.submitData(response.data.blocks)
            }
            is DataResponse.Failure -> {
                if (response.reason is GetRichTextUseCaseImpl.Errors.NetworkError) {
                    Snackbar
                        .make(binding.root, "Failed to Load item from network", Snackbar.LENGTH_INDEFINITE)
                        .setAction("refresh") { }
                        .show()
                }
            }
        }
    }

    internal fun postLoaded(table: PostTable) {
        // Only RichTextPost content sets the toolbar title, so other content types leave it
        // unchanged.
        if (table.content is PostTableContent.RichTextPost) {
            binding.toolbar.title = (table.content as PostTableContent.RichTextPost).title
        }

        binding.bottobBar.setOnCommentsClick {
            // The comments deeplink takes channel, story id and post id from the loaded table
            // rather than from args.
            findNavController().navigate(
                Deeplinks.Comments.Comments(table.channel, table.story.id, table.id)
            )
        }

        view!!.findViewById<PostBottomBar>(R.id.bottobBar)
            .setOnShareClick { view ->
                showCardActionsPopup(this, view, table)
            }
    }

    /**
     * The count and selection are refreshed on every emission. The click handler posts the emoji
     * picked in the popup using the story and item ids from args.
     */
    private fun reactionsLoaded(table: ReactionsTable, selected: Boolean) {
        view!!.findViewById<PostBottomBar>(R.id.bottobBar).setReaction(table.reactions, selected)
        view!!.findViewById<PostBottomBar>(R.id.bottobBar)
            .setOnReactionClick { view ->
                view.showReactionsPopup { em ->
                    viewModel.postReaction(args.storyId, args.itemId, em)
                }
            }
    }

    /**
     * view!! throws if this is called while the fragment has no view.
     */
    override fun getScreenTitle(): String =
        view!!.findViewById<Toolbar>(R.id.toolbar).title.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager, adapter and decorator must be set before the binds below, since
        // content can arrive and be submitted to the adapter.
        binding.blocks.layoutManager = LinearLayoutManager(requireContext())
        binding.blocks.adapter = adapter
        binding.blocks.addItemDecoration(RichTextItemDecorator(requireContext()))

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        bind(viewLifecycleOwner, viewModel.content, ::contentLoaded)
        // Each stream emits a pair that is destructured into the handler's two arguments.
        bind(viewLifecycleOwner, viewModel.comments) { (complete, comments) ->
            commentsLoaded(complete, comments)
        }
        bind(viewLifecycleOwner, viewModel.reactions) { (table, selected) ->
            reactionsLoaded(table, selected)
        }
        bind(viewLifecycleOwner, viewModel.post, ::postLoaded)
    }
}
