/*
 * Shows an article post in a WebView, with a toolbar, a progress bar and a bottom bar for
 * comments, sharing and reactions. The view model, built from the navigation args, exposes three
 * flows (post, reactions and comment state), which are collected while the view is started and
 * pushed into the browser and bottom bar. The fragment is its own WebDelegate, so it receives load
 * progress, file downloads and app-scheme calls from the page. The page is blanked on back
 * navigation and when the view is destroyed, and the WebView is paused and resumed along with the
 * fragment.
 */
package io.brasarel.app.v2.presentation.ui.previews.article

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chartbeat.androidsdk.Tracker
import io.kit.base.web.WebDelegate
import io.kit.base.web.setDelegate
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailArticleBinding
import io.brasarel.app.ui.quiz.QuizCompletePopup
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.views.UIStateHolder
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ArticleDetailFragment : AppFragment(R.layout.fragment_detail_article), WebDelegate,
    Navigation {

    private val binding by viewBinding<FragmentDetailArticleBinding>()
    private val args by navArgs<ArticleDetailFragmentArgs>()
    /**
     * The parameters go to the view model in the order storyId, chatId, itemId.
     */
    private val viewModel by viewModel<ArticleDetailViewModel> {
        parametersOf(args.storyId, args.chatId, args.itemId)
    }

    private fun onCommentsCountLoaded(
        showComments: Boolean,
        count: Int,
    ) {
        // The count is always shown, but the second flag is true only when the post allows
        // comments and UIStateHolder has them enabled.
        binding.bottobBar.setCommentCount(count, showComments && UIStateHolder.isCommentsEnabled())
    }

    private fun onPostLoaded(table: PostTable) {
        // A post that is not an article is ignored, so the toolbar keeps args.title and the bottom
        // bar keeps no listeners.
        val article = table.content as? PostTableContent.Article ?: return

        // This runs on every emission of the post, not only on the first load.
        Tracker.trackView(requireContext(), article.url, article.title)

        // Only load the article when nothing is shown yet, so re-emitted posts keep the current page
        val url = binding.wbBrowser.url
        if (url.isNullOrBlank()) {
            binding.wbBrowser.loadUrl(article.url)
        }

        binding.toolbar.setTitle(article.title)
        // The click listeners are set again on each emission, so they always use the latest table.
        binding.bottobBar.setOnCommentsClick {
            findNavController().navigate(
                Deeplinks.Comments.Comments(
                    table.channel,
                    table.story.id,
                    table.id
                )
            )
        }

        binding.bottobBar.setOnShareClick { view ->
            showCardActionsPopup(this, view, table)
        }

        // The post's own count is applied here, and the comments flow may overwrite it later;
        // whichever arrives last is what is shown.
        onCommentsCountLoaded(table.options.showComments, table.commentsCount)
    }
    private fun onReactionsLoaded(
        table: ReactionsTable,
        isEnabled: Boolean,
    ) {
        binding.bottobBar.setReaction(table.reactions, isEnabled)
        // The reaction is posted with the ids from the navigation args, not with the ids of the
        // loaded table.
        binding.bottobBar.setOnReactionClick { view ->
            view.showReactionsPopup { reaction -> viewModel.postReaction(args.storyId, args.itemId, reaction) }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The UI is set up first so args.title is visible before data arrives, and the delegate is
        // attached before the post flow can trigger loadUrl.
        setupUI()
        setupBrowser()
        setupData()
    }

    private fun setupBrowser() {
        with(binding.wbBrowser) {
            setDelegate(this@ArticleDetailFragment)
        }
    }

    private fun setupData() {
        // Each collector is suspended while the view lifecycle is below STARTED and resumes when
        // it is started again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null posts are skipped, so the screen keeps its previous content.
            viewModel.post.collectLatest { it?.let(::onPostLoaded) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reactions.collectLatest { (table, isEnabled) -> onReactionsLoaded(table, isEnabled) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { (showComments, count) -> onCommentsCountLoaded(showComments, count) }
        }
    }

    private fun setupUI() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setTitle(args.title)
        binding.toolbar.setNavigationOnClickListener {
            // Clear the page before leaving so playing media stops
            binding.wbBrowser.loadData(
                "",
                "text/html",
                "utf-8"
            )
            requireActivity().onBackPressed()
        }

        // The bar starts full and is only moved by onLoadProgress callbacks.
        binding.pbProgress.setProgress(100f)
        binding.bottobBar.visible(args.showBottomBar)
        binding.bottobBar.setTheme(false)
    }

    override fun onLoadProgress(
        view: WebView,
        progress: Int,
    ) {
        binding.pbProgress?.setProgress(progress.toFloat())
    }

    override fun onPause() {
        // The WebView is paused before super.onPause, and it is resumed before super.onResume.
        binding.wbBrowser.onPause()

        super.onPause()
    }

    override fun onResume() {
        binding.wbBrowser.onResume()

        super.onResume()
    }

    override fun onDestroyView() {
        // The page is blanked here too, so leaving by any route stops its content, not only the
        // toolbar back button.
        binding.wbBrowser.loadData(
            "",
            "text/html",
            "utf-8"
        )
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // If there is no trackingID, no leave event is sent.
        viewModel.trackingID?.let(Tracker::userLeftView)
    }

    override fun getScreenTitle(): String {
        return binding.toolbar.title.toString()
    }

    override fun onFileDownload(
        url: String,
        mimeType: String,
    ) {
        // The mimeType is not checked: every download URL opens in the PDF viewer, titled with the
        // current toolbar title.
        findNavControllerCompat().navigate(Deeplinks.Posts.PdfViewer(getScreenTitle(), url))
    }

    override fun onHandleAppSheme(
        view: WebView,
        path: String,
        params: Map<String, String>,
    ): Boolean {
        // Only the "close" path has an action, yet true is returned for every path, including
        // unknown ones and "close" without data.
        when (path) {
            "close" -> {
                // The popup appears only when "data" is present and parses to a configuration;
                // closing it navigates back.
                params["data"]?.let(QuizCompletePopup.Configuration.Companion::fromString)?.also {
                    QuizCompletePopup.show(requireActivity(), it) { requireActivity().onBackPressed() }
                }
            }
        }
        return true
    }
}
