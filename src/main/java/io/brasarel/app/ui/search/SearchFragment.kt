/*
 * Post search within one channel. Typed text goes to SearchViewModel.search and the paged results
 * flow into a NewsPagingAdapter; the query length and the adapter's load states together decide
 * which of the refresh spinner, error, empty and placeholder views show. Reactions and
 * translations arrive on their own flows and are written into the adapter's loaded items in place.
 * Card callbacks lead either to the view model or to navigation.
 */
package io.brasarel.app.ui.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentSearchPostsBinding
import io.brasarel.app.navigation.navToPostDetails
import io.brasarel.app.ui.adapter.NewsPagingAdapter
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.dto.PostEntity
import kotlinx.coroutines.flow.collectLatest

/**
 * Post search in one channel: the results of the typed query as post cards under their stories'
 * headers, with the card actions of the feed; empty and error states.
 */
class SearchFragment : Fragment(R.layout.fragment_search_posts), Navigation {

    private val args: SearchFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentSearchPostsBinding::bind)
    private val viewmodel: SearchViewModel by viewModels()
    internal val adapter = NewsPagingAdapter()

    override fun getScreenTitle(): String = binding.search.root.text.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, from the navigation argument, before any search is started.
        viewmodel.channel = args.channelId
        binding.newsList.layoutManager = LinearLayoutManager(requireContext())
        binding.newsList.adapter = adapter
        // The flag is true when the tapped view is an image or the PDF link.
        adapter.onPostClick = { v, post -> navToPostDetails(post, v is ImageView || v.id == R.id.pdf_link) }
        adapter.onTranslateClick = { _, post -> viewmodel.translate(post) }
        adapter.onCommentLike = { _, post, comment -> viewmodel.likeComment(post.story.id, post.id, comment.id) }
        adapter.onReactionsClick = { v, post, reactions -> v.showReactionsPopup { viewmodel.react(post, reactions, it) } }
        adapter.onUserClick = { _, userId -> findNavController().navigate(Deeplinks.Users.Profile(userId)) }

        val search = binding.search.root
        // A query under two letters submits an empty page, which brings no new load state, so the
        // states are shown again when the text changes too.
        var states: CombinedLoadStates? = null
        fun showStates() {
            // The trimmed length counts: " a " has length 1 and shows the placeholder, while "ab"
            // counts as searched.
            val searched = search.text.trim().length >= 2
            // The spinner follows a refresh load whatever the query length.
            binding.refresh.isRefreshing = states?.refresh is LoadState.Loading
            binding.error.root.isVisible = searched && states?.refresh is LoadState.Error
            // Shows only after a finished refresh with no rows, such as when "xy" matched nothing.
            binding.empty.root.isVisible = searched && states?.refresh is LoadState.NotLoading && adapter.itemCount == 0
            binding.placeholder.root.isVisible = !searched
        }
        showStates()
        // Every change, clearing included, goes to the view model first and then redraws the
        // states.
        search.doAfterTextChanged { viewmodel.search(it?.toString().orEmpty()); showStates() }
        // The flag lives in the view model and is cleared before use, so the keyboard opens on the
        // first view only, not after a recreation.
        if (viewmodel.openKeyboard) {
            viewmodel.openKeyboard = false
            search.requestFocus()
            requireContext().getSystemService<InputMethodManager>()?.showSoftInput(search, 0)
        }
        // Pull to refresh reloads the paged results.
        binding.refresh.setOnRefreshListener { adapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.posts.collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { states = it; showStates() }
        }
        // The results are copies: reactions and translations given later are put into them.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each loaded PostEntity gets the reaction entry with its post id; other items and
            // posts with no entry are left alone, and a row is redrawn only when its reactions
            // differ.
            viewmodel.reactions.collectLatest { reactions ->
                adapter.snapshot().forEachIndexed { index, item ->
                    if (item !is PostEntity) return@forEachIndexed
                    val fresh = reactions.find { it.postId == item.post.id } ?: return@forEachIndexed
                    if (fresh != item.reactions) {
                        item.reactions = fresh
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewmodel.translations.collectLatest { translations ->
                adapter.snapshot().forEachIndexed { index, item ->
                    if (item !is PostEntity) return@forEachIndexed
                    // Unlike reactions, a post with no entry here has its translation cleared to
                    // null.
                    val fresh = translations.find { it.id == item.post.id }
                    if (fresh != item.translation) {
                        item.translation = fresh
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
