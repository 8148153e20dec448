/*
 * Shows a mixed feed in a RecyclerView. One untyped list holds feed sections, posts, stories,
 * story groups and a loading marker, and each element is mapped to a numeric view type that picks
 * the layout and view holder to inflate. submitData diffs the new list against the current one
 * with DiffUtil, swaps the contents, then dispatches the changes so only the affected rows are
 * updated. Holders report user actions through one shared CardClickDelegate, which forwards each
 * call to the replaceable lambda properties declared here. A holder has the delegate only while
 * its view is attached to the window.
 */
package io.brasarel.app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.CardDebugBinding
import io.brasarel.app.databinding.LiHorizontalChatsBinding
import io.brasarel.app.databinding.LiHorizontalStoryBinding
import io.brasarel.app.databinding.ListItemCardArticleBigBinding
import io.brasarel.app.databinding.ListItemCardArticleBinding
import io.brasarel.app.databinding.ListItemCardArticleSmallBinding
import io.brasarel.app.databinding.ListItemCardAudioBinding
import io.brasarel.app.databinding.ListItemCardGalleryBinding
import io.brasarel.app.databinding.ListItemCardPdfBinding
import io.brasarel.app.databinding.ListItemCardSocialBinding
import io.brasarel.app.databinding.ListItemCardTextBinding
import io.brasarel.app.databinding.ListItemCardVideoBinding
import io.brasarel.app.databinding.ListItemFooterBinding
import io.brasarel.app.databinding.ListItemStoryDividerBinding
import io.brasarel.app.databinding.ListItemStoryHeaderBinding
import io.brasarel.app.databinding.ListItemThreadBinding
import io.brasarel.app.ui.adapter.hchats.HorizontalChatsSectionVH
import io.brasarel.app.ui.adapter.hstory.HorizontalStoryVH
import io.brasarel.app.ui.adapter.indicators.LoadingVH
import io.brasarel.app.ui.adapter.posts.ArticleBigVH
import io.brasarel.app.ui.adapter.posts.ArticleDefaultVH
import io.brasarel.app.ui.adapter.posts.ArticleSmallVH
import io.brasarel.app.ui.adapter.posts.AudioVH
import io.brasarel.app.ui.adapter.posts.GalleryVH
import io.brasarel.app.ui.adapter.posts.PdfVH
import io.brasarel.app.ui.adapter.posts.RichTextBigVH
import io.brasarel.app.ui.adapter.posts.RichTextDefaultVH
import io.brasarel.app.ui.adapter.posts.RichTextSmallVH
import io.brasarel.app.ui.adapter.posts.SocialVH
import io.brasarel.app.ui.adapter.posts.TextVH
import io.brasarel.app.ui.adapter.posts.ThreadVH
import io.brasarel.app.ui.adapter.posts.VideoVH
import io.brasarel.app.ui.adapter.stories.StoryDividerVH
import io.brasarel.app.ui.adapter.stories.StoryHeaderVH
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable

/**
 * Hosts assign the lambda properties below at any time; the delegate reads them when a click
 * happens, so a reassignment applies to the next click without rebinding any row.
 */
class NewsAdapter : RecyclerView.Adapter<NewsCell>(), NewsAdapterBridge {

    /**
     * Each callback defaults to a no-op, so clicks are ignored until the host assigns a handler.
     */
    override var onStoryClick: (View, PostTable.Story) -> Unit = { _, _ -> }

    override var onUserClick: (View, Long) -> Unit = { _, _ -> }

    override var onPostClick: (View, PostTable) -> Unit = { _, _ -> }

    override var onReactionsClick: (View, PostTable, ReactionsTable.Reactions) -> Unit = { _, _, _ -> }

    override var onMoreActionsClick: (View, PostTable) -> Unit = { _, _ -> }

    override var onCommentLike: (View, PostTable, PostTable.PostComment) -> Unit =
        { _: View, _: PostTable, _: PostTable.PostComment -> }

    override var onTranslateClick: (View, PostTable) -> Unit = { _, _ -> }

    override var onCommentLongClick: (View, PostTable.PostComment) -> Unit = { _, _ -> }

    override var onShareClick: (View, PostTable) -> Unit = { _, _ -> }

    override var onCommentsClick:
                (
                view: View,
                post: PostTable,
                comment: PostTable.PostComment?,
                shouldScrollToAnswers: Boolean,
                shouldFocusOnInput: Boolean
    ) -> Unit =
                { _: View, _: PostTable, _: PostTable.PostComment?, _: Boolean, _: Boolean ->
                }

    override var onChatClick: (Long) -> Unit = { }

    override var onPublicChatsClick: () -> Unit = { }

    /**
     * One instance is shared by every holder, and each method looks up the adapter's current
     * lambda when called rather than capturing it when the object is created.
     */
    private val delegate: CardClickDelegate = object : CardClickDelegate {

        override fun onPostClick(view: View, post: PostTable) {
            this@NewsAdapter.onPostClick.invoke(view, post)
        }

        // Translation requests from holders arrive under a different name and are routed to
        // onTranslateClick.
        override fun onUserTranslateClick(view: View, post: PostTable) {
            this@NewsAdapter.onTranslateClick.invoke(view, post)
        }

        override fun onStoryClick(view: View, story: PostTable.Story) {
            this@NewsAdapter.onStoryClick.invoke(view, story)
        }

        override fun onMoreActionsClick(view: View, post: PostTable) {
            this@NewsAdapter.onMoreActionsClick.invoke(view, post)
        }

        override fun updateScrollState(vh: NewsCell) {
        }

        override fun onCommentLongClick(view: View, comment: PostTable.PostComment) {
            this@NewsAdapter.onCommentLongClick.invoke(view, comment)
        }

        override fun onChatClick(chatId: Long) {
            this@NewsAdapter.onChatClick.invoke(chatId)
        }

        override fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment) {
            this@NewsAdapter.onCommentLike.invoke(view, post, comment)
        }

        override fun onUserClick(view: View, userId: Long) {
            this@NewsAdapter.onUserClick.invoke(view, userId)
        }

        override fun onPublicChatsClick() {
            this@NewsAdapter.onPublicChatsClick.invoke()
        }

        override fun onReactionsClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions) {
            this@NewsAdapter.onReactionsClick.invoke(view, post, reactions)
        }
    }

    /**
     * Backing list for all rows, replaced only through submitData; elements are untyped, so
     * getItemViewType decides how each one is shown.
     */
    private val data: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Checks FeedSectionDto first, then PostEntity, single story, story group and the loading
     * marker; anything else, including the null returned for an out-of-range position, becomes
     * CELL_UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Maps post content to a card type; articles and rich-text posts use the style-specific
        // layouts only when they carry an image, and without one they fall back to the default
        // card whatever their style.
        fun PostTableContent.postViewType(): Int = when (this) {
            is PostTableContent.Article -> {
                if (image != null) {
                    when (style) {
                        PostTableContent.Article.Style.Default                      -> CELL_ARTICLE_DEFAULT
                        // Both small styles share one layout; for example an Article with an image
                        // and style SmallNoText yields CELL_ARTICLE_SMALL (3), while the same
                        // article without an image yields CELL_ARTICLE_DEFAULT (1).
                        PostTableContent.Article.Style.SmallWithText,
                        PostTableContent.Article.Style.SmallNoText                  -> CELL_ARTICLE_SMALL
                        PostTableContent.Article.Style.Big                          -> CELL_ARTICLE_BIG
                    }
                } else CELL_ARTICLE_DEFAULT
            }
            is PostTableContent.Social -> CELL_SOCIAL
            is PostTableContent.Gallery -> CELL_GALLERY
            is PostTableContent.Video -> CELL_VIDEO
            is PostTableContent.Audio -> CELL_AUDIO
            is PostTableContent.Pdf -> CELL_PDF
            is PostTableContent.Text -> CELL_TEXT
            is PostTableContent.Thread -> CELL_THREAD
            is PostTableContent.RichTextPost -> {
                // Same image rule as for articles, but it leads to the rich-text ids; a
                // RichTextPost with an image and style Big yields CELL_RICH_TEXT_BIG (12).
                if (image != null) {
                    when (style) {
                        PostTableContent.RichTextPost.Style.Default              -> CELL_RICH_TEXT_DEFAULT
                        PostTableContent.RichTextPost.Style.SmallWithText,
                        PostTableContent.RichTextPost.Style.SmallNoText          -> CELL_RICH_TEXT_SMALL
                        PostTableContent.RichTextPost.Style.Big                  -> CELL_RICH_TEXT_BIG
                    }
                } else CELL_RICH_TEXT_DEFAULT
            }
        }
        // A section with a post is shown as that post's card; otherwise a non-empty posts list
        // becomes the horizontal story strip, then a non-empty chats list becomes the promoted
        // chats row, and the post check wins even when posts or chats are also present.
        return if (item is FeedSectionDto) {
            if (item.post != null) {
                item.post!!.post.content.postViewType()
            } else if (!item.posts.isNullOrEmpty()) {
                CELL_STORY_POSTS
            } else if (!item.chats.isNullOrEmpty()) {
                CELL_PROMO_CHATS
            } else CELL_UNKNOWN
        } else if (item is PostEntity) {
            item.post.content.postViewType()
        } else if (item is PostTable.Story) {
            CELL_STORY_DIVIDER
        } else if (item is StoryTable) {
            CELL_STORY_HEADER
        } else if (item == LoadingState) {
            CELL_LOADING
        } else CELL_UNKNOWN
    }

    /**
     * The diff runs on the calling thread, and its callback indexes both data and newData, so data
     * must not change until calculateDiff returns.
     */
    fun submitData(newData: List<Any>) {
        val diffCallback = object : DiffUtil.Callback() {

            private val differ = DiffCallback()

            override fun getOldListSize(): Int =
                data.size

            override fun getNewListSize(): Int =
                newData.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                differ.areItemsTheSame(data[oldItemPosition], newData[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                differ.areContentsTheSame(data[oldItemPosition], newData[newItemPosition])
        }

        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped before dispatching so that getItemCount and getItem already reflect
        // the new elements when RecyclerView receives the change notifications.
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns null instead of throwing for a position outside the list.
     */
    private fun getItem(position: Int): Any? = data.getOrNull(position)

    override fun onBindViewHolder(holder: NewsCell, position: Int) {
        // Holders receive the raw element and must cast it themselves; the view type chosen for
        // this position makes sure a known type reaches its matching holder.
        holder.bind(getItem(position))
    }

    /**
     * Rich-text cards reuse the article layouts with their own holders; for example
     * CELL_RICH_TEXT_BIG (12) inflates the same binding as CELL_ARTICLE_BIG (2).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCell {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CELL_ARTICLE_DEFAULT -> ArticleDefaultVH(
                ListItemCardArticleBinding.inflate(inflater, parent, false))
            CELL_ARTICLE_BIG -> ArticleBigVH(
                ListItemCardArticleBigBinding.inflate(inflater, parent, false))
            CELL_ARTICLE_SMALL -> ArticleSmallVH(
                ListItemCardArticleSmallBinding.inflate(inflater, parent, false))
            CELL_SOCIAL -> SocialVH(
                ListItemCardSocialBinding.inflate(inflater, parent, false))
            CELL_GALLERY -> GalleryVH(
                ListItemCardGalleryBinding.inflate(inflater, parent, false))
            CELL_VIDEO -> VideoVH(
                ListItemCardVideoBinding.inflate(inflater, parent, false))
            CELL_AUDIO -> AudioVH(
                ListItemCardAudioBinding.inflate(inflater, parent, false))
            CELL_PDF -> PdfVH(
                ListItemCardPdfBinding.inflate(inflater, parent, false))
            CELL_TEXT -> TextVH(
                ListItemCardTextBinding.inflate(inflater, parent, false))
            CELL_THREAD -> ThreadVH(
                ListItemThreadBinding.inflate(inflater, parent, false))
            CELL_RICH_TEXT_DEFAULT -> RichTextDefaultVH(
                ListItemCardArticleBinding.inflate(inflater, parent, false))
            CELL_RICH_TEXT_BIG -> RichTextBigVH(
                ListItemCardArticleBigBinding.inflate(inflater, parent, false))
            CELL_RICH_TEXT_SMALL -> RichTextSmallVH(
                ListItemCardArticleSmallBinding.inflate(inflater, parent, false))
            CELL_STORY_DIVIDER -> StoryDividerVH(
                ListItemStoryDividerBinding.inflate(inflater, parent, false))
            CELL_STORY_HEADER -> StoryHeaderVH(
                ListItemStoryHeaderBinding.inflate(inflater, parent, false))
            CELL_STORY_POSTS -> HorizontalStoryVH(
                LiHorizontalStoryBinding.inflate(inflater, parent, false))
            CELL_PROMO_CHATS -> HorizontalChatsSectionVH(
                LiHorizontalChatsBinding.inflate(inflater, parent, false))
            CELL_LOADING -> LoadingVH(
                ListItemFooterBinding.inflate(inflater, parent, false))
            else -> DebugCell(
                CardDebugBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Holders hold the delegate only while attached and are set back to null on detach, so holder
     * code must handle a null delegate.
     */
    override fun onViewAttachedToWindow(holder: NewsCell) {
        holder.delegate = delegate
    }

    override fun onViewDetachedFromWindow(holder: NewsCell) {
        holder.delegate = null
    }

    /**
     * Identity and contents rules used by submitData. Only pairs of the same kind are compared;
     * FeedSectionDto items, the loading marker and mixed pairs always return false, so DiffUtil
     * treats them as removed and re-inserted on each submit.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is PostEntity && newItem is PostEntity) {
                oldItem == newItem
            } else if (oldItem is PostTable.Story && newItem is PostTable.Story) {
                // Stories count as unchanged when their names match, so a change to any other
                // field does not cause a rebind.
                oldItem.name == newItem.name
            } else if (oldItem is StoryTable && newItem is StoryTable) {
                oldItem == newItem
            } else false
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is PostEntity && newItem is PostEntity) {
                // Posts are matched by the id of the wrapped post, so an edited post keeps its row
                // and is rebound only when the whole entity differs.
                oldItem.post.id == newItem.post.id
            } else if (oldItem is PostTable.Story && newItem is PostTable.Story) {
                oldItem.id == newItem.id
            } else if (oldItem is StoryTable && newItem is StoryTable) {
                oldItem.id == newItem.id
            } else false
        }
    }

    /**
     * Contract the adapter hands to view holders; every method except updateScrollState forwards
     * to one of the public callback properties.
     */
    interface CardClickDelegate {
        fun updateScrollState(vh: NewsCell)
        fun onStoryClick(view: View, story: PostTable.Story)
        fun onPostClick(view: View, post: PostTable)
        fun onUserClick(view: View, userId: Long)
        fun onUserTranslateClick(view: View, post: PostTable)
        fun onMoreActionsClick(view: View, post: PostTable)
        fun onCommentLongClick(view: View, comment: PostTable.PostComment)
        fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment)
        fun onChatClick(chatId: Long)
        fun onPublicChatsClick()
        fun onReactionsClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each must be
     * distinct, and any id without a branch there ends up as the debug cell.
     */
    companion object {
        const val CELL_UNKNOWN = -1
        const val CELL_ARTICLE_DEFAULT = 1
        const val CELL_ARTICLE_BIG = 2
        const val CELL_ARTICLE_SMALL = 3
        const val CELL_SOCIAL = 4
        const val CELL_GALLERY = 5
        const val CELL_VIDEO = 6
        const val CELL_AUDIO = 7
        const val CELL_PDF = 8
        const val CELL_TEXT = 9
        const val CELL_THREAD = 10

        const val CELL_RICH_TEXT_DEFAULT = 11
        const val CELL_RICH_TEXT_BIG = 12
        const val CELL_RICH_TEXT_SMALL = 13

        const val CELL_STORY_DIVIDER = 16
        const val CELL_STORY_HEADER = 17
        const val CELL_STORY_POSTS = 18
        const val CELL_PROMO_CHATS = 19

        const val CELL_LOADING = 256
    }
}
