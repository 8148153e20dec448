/*
 * Shows a paged feed of news cells and passes each cell's user actions out to callbacks the host
 * sets. One inner delegate is given to cells while they are attached to the window and removed on
 * detach. Its methods read the adapter's callback properties at call time and invoke them. Cells
 * also use it to report their scroll state. The adapter stores that state by adapter position and
 * gives it back to the cell on each bind, until clear empties the map.
 */
package io.brasarel.app.ui.adapter

import android.os.Parcelable
import android.view.View
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

internal class PagedNewsAdapter :
    BasePagedAdapter<Any, NewsCell>(BaseNewsAdapter(), BaseNewsAdapterDiffer()), NewsAdapterBridge {

    // Saved scroll state of each cell, keyed by adapter position.
    private val scrollPositions = mutableMapOf<Int, Parcelable?>()

    /**
     * Every callback starts as a no-op lambda, so actions that arrive before the host sets one are
     * ignored.
     */
    override var onStoryClick: (View, PostTable.Story) -> Unit = { _, _ -> }
    override var onUserClick: (View, Long) -> Unit = { _, _ -> }
    override var onPostClick: (View, PostTable) -> Unit = { _, _ -> }
    override var onReactionsClick: (View, PostTable, ReactionsTable.Reactions) -> Unit = { _, _, _ ->
    }
    override var onMoreActionsClick: (View, PostTable) -> Unit = { _, _ -> }
    override var onCommentLike: (View, PostTable, PostTable.PostComment) -> Unit = { _, _, _ -> }
    override var onTranslateClick: (View, PostTable) -> Unit = { _, _ -> }
    override var onCommentLongClick: (View, PostTable.PostComment) -> Unit = { _, _ -> }
    override var onShareClick: (View, PostTable) -> Unit = { _, _ -> }
    override var onCommentsClick: (View, PostTable, PostTable.PostComment?, Boolean, Boolean) -> Unit =
        { _, _, _, _, _ -> }

    override var onChatClick: (Long) -> Unit = {}
    override var onPublicChatsClick: () -> Unit = {}

    /**
     * One instance is shared by all cells, and it reads each property only when a cell calls it. A
     * callback reassigned later therefore reaches cells that are already attached.
     */
    private val delegate = CardClickDelegateImpl()

    /**
     * Only saved scroll states are dropped here. They are keyed by position, so they must be
     * cleared when the items at those positions change.
     */
    fun clear() {
        scrollPositions.clear()
    }

    override fun onBindViewHolder(holder: NewsCell, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base bind runs first; the cell then gets the state last saved for its position, or
        // null if none was saved.
        holder.restoreScrollPosition(scrollPositions[holder.absoluteAdapterPosition])
    }

    override fun onViewAttachedToWindow(holder: NewsCell) {
        holder.delegate = delegate
    }

    override fun onViewDetachedFromWindow(holder: NewsCell) {
        // Once detached, a cell holds no delegate, so its clicks and scroll reports no longer
        // reach the adapter.
        holder.delegate = null
    }

    private inner class CardClickDelegateImpl : NewsAdapter.CardClickDelegate {
        override fun onStoryClick(view: View, story: PostTable.Story) {
            this@PagedNewsAdapter.onStoryClick.invoke(view, story)
        }

        override fun onUserClick(view: View, userId: Long) {
            this@PagedNewsAdapter.onUserClick.invoke(view, userId)
        }

        override fun onPostClick(view: View, post: PostTable) {
            this@PagedNewsAdapter.onPostClick.invoke(view, post)
        }

        override fun onReactionsClick(
            view: View,
            post: PostTable,
            reactions: ReactionsTable.Reactions,
        ) {
            this@PagedNewsAdapter.onReactionsClick.invoke(view, post, reactions)
        }

        override fun onMoreActionsClick(view: View, post: PostTable) {
            this@PagedNewsAdapter.onMoreActionsClick.invoke(view, post)
        }

        override fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment) {
            this@PagedNewsAdapter.onCommentLike.invoke(view, post, comment)
        }

        override fun onUserTranslateClick(view: View, post: PostTable) {
            this@PagedNewsAdapter.onTranslateClick.invoke(view, post)
        }

        override fun onCommentLongClick(view: View, comment: PostTable.PostComment) {
            this@PagedNewsAdapter.onCommentLongClick.invoke(view, comment)
        }

        override fun onChatClick(chatId: Long) {
            this@PagedNewsAdapter.onChatClick.invoke(chatId)
        }

        override fun onPublicChatsClick() {
            this@PagedNewsAdapter.onPublicChatsClick.invoke()
        }

        override fun updateScrollState(vh: NewsCell) {
            scrollPositions[vh.absoluteAdapterPosition] = vh.saveScrollPosition()
        }
    }
}
