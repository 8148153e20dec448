/*
 * Shows a social post's page in an embedded web view, with a bottom bar for comments, sharing and
 * reactions. The navigation arguments supply the ids for the view model and the toolbar title.
 * onViewCreated sets up the toolbar and browser, then starts three collectors tied to the view
 * lifecycle that push post, reaction and comment-count updates into the bottom bar. The web view
 * reports load progress through the WebDelegate callbacks and is paused and resumed with the
 * fragment. Views are looked up by id on each call through requireView, so these callbacks work
 * only while the fragment's view exists.
 */
package io.brasarel.app.v2.presentation.ui.previews.social

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.kit.base.web.TWebView
import io.kit.base.web.WebDelegate
import io.kit.base.web.setDelegate
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.presentation.ui.views.PostBottomBar
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.views.ContentLoadingHorizontalProgress
import io.brasarel.app.views.UIStateHolder
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SocialDetailFragment() : AppFragment(R.layout.fragment_detail_article), WebDelegate,
        Navigation {

    private val args : SocialDetailFragmentArgs by navArgs()
    /**
     * The ids are passed by position in the order storyId, chatId, itemId, so the view model's
     * parameters must take them in that order.
     */
    private val viewModel : SocialDetailViewModel by viewModel { parametersOf(
            args.storyId,
            args.chatId,
            args.itemId
    ) }

    /**
     * The page's own title is ignored, so the toolbar keeps the title from the arguments.
     */
    override fun onTitleReceived(view: WebView, title: String) = Unit
    override fun getScreenTitle(): String {
        return requireView().findViewById<Toolbar>(R.id.toolbar).title.toString()
    }

    override fun onLoadProgress(view: WebView, newProgress: Int) {
        // The web view's integer progress is converted to the float this progress bar takes.
        requireView().findViewById<ContentLoadingHorizontalProgress>(R.id.pbProgress)?.setProgress(newProgress.toFloat())
    }

    override fun onPause() {
        super.onPause()
        // The browser is paused whenever the screen leaves the foreground and resumed in onResume.
        requireView().findViewById<TWebView>(R.id.wbBrowser).onPause()
    }

    override fun onResume() {
        // The browser is resumed before super.onResume, the reverse of onPause, which pauses it
        // after super.onPause.
        requireView().findViewById<TWebView>(R.id.wbBrowser).onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // The delegate is attached before setupData starts loading, so progress from the first
        // loadUrl reaches onLoadProgress.
        setupBrowser()
        setupData()
    }

    private fun setupUI(){
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            title = args.title
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        // Visibility follows showBottomBar, which is true unless the caller turns it off.
        requireView().findViewById<PostBottomBar>(R.id.bottobBar).visible(args.showBottomBar)
    }

    private fun setupBrowser(){
        requireView().findViewById<TWebView>(R.id.wbBrowser).setDelegate(this)
    }

    private fun setupData(){

        // launchWhenStarted suspends collection while the view is below STARTED, and collectLatest
        // drops an older value once a newer one arrives; null posts are skipped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.post.collectLatest { post -> post?.let(::onPostLoaded) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reactions.collectLatest { (reactions, showReactions) ->
                onReactionsLoaded(reactions, showReactions)
            }
        }


        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { (show, count) -> onCommentsCountLoaded(show, count) }
        }
    }

    fun onPostLoaded(post: PostTable){
        // Posts whose content is not Social are ignored entirely, so the bottom bar listeners stay
        // unset for them.
        val content = post.content as? PostTableContent.Social ?: return
        val browser = requireView().findViewById<TWebView>(R.id.wbBrowser)

        // The URL is loaded only while the browser has none, so later emissions of the same post
        // do not reload the page or reset the user's place in it.
        if(browser.url.isNullOrBlank()) {
            browser.loadUrl(content.url)
        }

        requireView().findViewById<PostBottomBar>(R.id.bottobBar).apply {
            // The listeners are replaced on each emission, so they always capture the latest post.
            setOnCommentsClick {
                findNavController().navigate(Deeplinks.Comments.Comments(post.channel,post.story.id,post.id))
            }

            setOnShareClick {
                showCardActionsPopup(this@SocialDetailFragment,it,post)
            }
        }

        // The post's own comment count is shown first, and later values from the comments flow
        // overwrite it.
        onCommentsCountLoaded(post.options.showComments,post.commentsCount)
    }

    fun onCommentsCountLoaded(show: Boolean, count: Int) {
        requireView().findViewById<PostBottomBar>(R.id.bottobBar)
                .setCommentCount(count, show && UIStateHolder.isCommentsEnabled())
    }

    fun onReactionsLoaded(reactions: ReactionsTable, showReactions: Boolean) {
        requireView().findViewById<PostBottomBar>(R.id.bottobBar).apply {
            setReaction(reactions.reactions, showReactions)
            setOnReactionClick {
                // The reaction is sent with the ids from the arguments, not with the ids of the
                // loaded post.
                it.showReactionsPopup { reaction -> viewModel.postReaction(args.storyId, args.itemId, reaction) }
            }
        }
    }

}
