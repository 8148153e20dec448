/*
 * Feeds a paged, mixed list of posts, story dividers, story headers and a loading marker into a
 * RecyclerView. Each item's runtime type and, for posts, its content kind, style and image
 * presence choose a view type in getItemViewType. onCreateViewHolder then maps that view type to a
 * holder and layout. Holders receive one shared click delegate while attached to the window and
 * lose it on detach, and the delegate forwards their clicks to this adapter's callbacks or to the
 * click event sink. The two update methods patch reactions and translations into loaded posts in
 * place and rebind only the rows that changed.
 */
package io.brasarel.app.ui.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.brasarel.app.databinding.CardDebugBinding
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
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.stories.StoryTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

class NewsPagingAdapter : PagingDataAdapter<Any, NewsCell>(DiffCallback()), NewsAdapterBridge {

    /**
     * Bridge callbacks default to no-ops, so a holder click before the host assigns them is
     * silently dropped.
     */
    override var onStoryClick: ((View, PostTable.Story) -> Unit) = { _, _ -> }
    override var onUserClick: ((View, Long) -> Unit) = { _, _ -> }
    override var onPostClick: ((View, PostTable) -> Unit) = { _, _ -> }
    override var onReactionsClick: ((View, PostTable, ReactionsTable.Reactions) -> Unit) = { _, _, _ -> }
    override var onMoreActionsClick: ((View, PostTable) -> Unit) = { _, _ -> }
    override var onShareClick: ((View, PostTable) -> Unit) = { _, _ -> }
    override var onCommentsClick: ((View, PostTable, PostTable.PostComment?, onlyComments: Boolean, reply: Boolean) -> Unit) = { _, _, _, _, _ -> }
    override var onCommentLike: ((View, PostTable, PostTable.PostComment) -> Unit) = { _, _, _ -> }
    override var onTranslateClick: ((View, PostTable) -> Unit) = { _, _ -> }
    override var onCommentLongClick: ((View, PostTable.PostComment) -> Unit) = { _, _ -> }
    override var onChatClick: ((Long) -> Unit) = {}
    override var onPublicChatsClick: (() -> Unit) = {}

    /**
     * Sink for the clicks the delegate wraps as ClickEvent values; here only the more-actions
     * click and the comment long-click go through it.
     */
    var click: (ClickEvent) -> Unit = {}

    /**
     * One delegate instance is shared by every attached holder.
     */
    private val delegate = CardClickDelegateImpl()
    private val data = ArrayList<Any>()

    /**
     * Inner class, so it can reach the adapter's current callback properties at click time;
     * reassigning a callback later takes effect without rebinding any holder.
     */
    private inner class CardClickDelegateImpl : NewsAdapter.CardClickDelegate {

        override fun onMoreActionsClick(view: View, post: PostTable) = click(ClickEvent.PostClickEvent.MoreActionsClick(view, post))
        override fun onCommentLongClick(view: View, comment: PostTable.PostComment) = click(ClickEvent.PostClickEvent.PostCommentLongClick(view, comment))
        override fun onPostClick(view: View, post: PostTable) = this@NewsPagingAdapter.onPostClick(view, post)
        override fun onUserClick(view: View, userId: Long) = this@NewsPagingAdapter.onUserClick(view, userId)
        override fun onCommentLike(view: View, post: PostTable, comment: PostTable.PostComment) = this@NewsPagingAdapter.onCommentLike(view, post, comment)
        override fun onUserTranslateClick(view: View, post: PostTable) = this@NewsPagingAdapter.onTranslateClick(view, post)
        override fun onStoryClick(view: View, story: PostTable.Story) = this@NewsPagingAdapter.onStoryClick(view, story)
        override fun onReactionsClick(view: View, post: PostTable, reactions: ReactionsTable.Reactions) = this@NewsPagingAdapter.onReactionsClick(view, post, reactions)
        override fun onChatClick(chatId: Long) = this@NewsPagingAdapter.onChatClick(chatId)
        override fun onPublicChatsClick() = this@NewsPagingAdapter.onPublicChatsClick()
        override fun updateScrollState(vh: NewsCell) {}
    }

    /**
     * Identity is the item type plus its id. A pair of different types is never the same item, so
     * a row that changes type is removed and inserted rather than updated.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is PostEntity && newItem is PostEntity -> oldItem.post.id == newItem.post.id
                oldItem is PostTable.Story && newItem is PostTable.Story -> oldItem.id == newItem.id
                oldItem is StoryTable && newItem is StoryTable -> oldItem.id == newItem.id
                else -> false
            }
        }

        /**
         * Posts and story headers compare with equals, but a story divider counts as unchanged
         * when its name matches, so other changed fields on it do not trigger a rebind.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is PostEntity && newItem is PostEntity -> oldItem == newItem
                oldItem is PostTable.Story && newItem is PostTable.Story -> oldItem.name == newItem.name
                oldItem is StoryTable && newItem is StoryTable -> oldItem == newItem
                else -> false
            }
        }

    }

    /**
     * Walks every row with peek, which reads without triggering page loads, and skips placeholders
     * and non-post rows through the safe cast. For each post, the first reaction with a matching
     * postId replaces the stored one, and the row is notified only if the value differs. For
     * example, three loaded posts and one update for the second post change one row. The cost is
     * rows times updates, because find is a linear scan.
     */
    fun updateReactions(reactions: List<ReactionsTable>) {

        (0 until itemCount).forEach { index ->

            (peek(index) as? PostEntity)?.let {

                val update = reactions.find { r -> r.postId == it.post.id }

                // The equality check prevents a rebind when the incoming reactions equal the
                // current ones.
                if (update != null && it.reactions != update) {
                    it.reactions = update
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Same in-place patch for translations, matched by the translation's id against the post id.
     * Only rows whose translation actually differs get notified.
     */
    fun updateTranslations(reactions: List<TranslationEntity>) {

        (0 until itemCount).forEach { index ->

            (peek(index) as? PostEntity)?.let {

                val update = reactions.find { r -> r.id == it.post.id }

                if (update != null && it.translation != update) {
                    it.translation = update
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * getItem, unlike peek, can trigger page loading. A null placeholder matches no branch and
     * becomes CELL_UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        // An article or rich-text post without an image always gets the default cell, whatever its
        // style. With an image, the style decides: an Article with style SmallNoText gives
        // CELL_ARTICLE_SMALL (3), and a RichTextPost with style Big gives CELL_RICH_TEXT_BIG (12).
        fun getType(post: PostTableContent): Int = when (post) {
            is PostTableContent.Article -> post.image?.let {
                when (post.style) {
                    PostTableContent.Article.Style.Big -> CELL_ARTICLE_BIG
                    PostTableContent.Article.Style.Default -> CELL_ARTICLE_DEFAULT
                    // Both small styles share one cell type, so the distinction between them is
                    // not carried into the view type.
                    PostTableContent.Article.Style.SmallWithText, PostTableContent.Article.Style.SmallNoText -> CELL_ARTICLE_SMALL
                }
            } ?: CELL_ARTICLE_DEFAULT

            is PostTableContent.Social -> CELL_SOCIAL
            is PostTableContent.Gallery -> CELL_GALLERY
            is PostTableContent.Video -> CELL_VIDEO
            is PostTableContent.Audio -> CELL_AUDIO
            is PostTableContent.Pdf -> CELL_PDF
            is PostTableContent.Text -> CELL_TEXT
            is PostTableContent.Thread -> CELL_THREAD
            is PostTableContent.RichTextPost -> post.image?.let {
                when (post.style) {
                    PostTableContent.RichTextPost.Style.Big -> CELL_RICH_TEXT_BIG
                    PostTableContent.RichTextPost.Style.Default -> CELL_RICH_TEXT_DEFAULT
                    PostTableContent.RichTextPost.Style.SmallWithText, PostTableContent.RichTextPost.Style.SmallNoText -> CELL_RICH_TEXT_SMALL
                }
            } ?: CELL_RICH_TEXT_DEFAULT
        }

        return when (item) {
            is PostEntity -> getType(item.post.content)
            is PostTable.Story -> CELL_STORY_DIVIDER
            is StoryTable -> CELL_STORY_HEADER
            // Matched by equality rather than by type, so only the LoadingState value itself
            // yields the loading cell.
            LoadingState -> CELL_LOADING
            else -> CELL_UNKNOWN
        }
    }

    /**
     * The item may be null for a placeholder, and bind receives it as is.
     */
    override fun onBindViewHolder(holder: NewsCell, position: Int) {
        // Logs every bind under the tag FeedFragment, looking the item up a second time just to
        // print its class.
        Log.d("FeedFragment", "onBindItem position:$position, item:${getItem(position)?.javaClass}")
        holder.bind(getItem(position))
    }

    /**
     * Must cover every value getItemViewType returns. Any other value, including CELL_UNKNOWN,
     * falls back to DebugCell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCell {

        val li = LayoutInflater.from(parent.context)

        return when (viewType) {
            CELL_STORY_DIVIDER -> StoryDividerVH(ListItemStoryDividerBinding.inflate(li, parent, false))
            CELL_STORY_HEADER -> StoryHeaderVH(ListItemStoryHeaderBinding.inflate(li, parent, false))
            CELL_LOADING -> LoadingVH(ListItemFooterBinding.inflate(li, parent, false))
            CELL_ARTICLE_DEFAULT -> ArticleDefaultVH(ListItemCardArticleBinding.inflate(li, parent, false))
            CELL_ARTICLE_BIG -> ArticleBigVH(ListItemCardArticleBigBinding.inflate(li, parent, false))
            CELL_ARTICLE_SMALL -> ArticleSmallVH(ListItemCardArticleSmallBinding.inflate(li, parent, false))
            CELL_SOCIAL -> SocialVH(ListItemCardSocialBinding.inflate(li, parent, false))
            CELL_GALLERY -> GalleryVH(ListItemCardGalleryBinding.inflate(li, parent, false))
            CELL_VIDEO -> VideoVH(ListItemCardVideoBinding.inflate(li, parent, false))
            CELL_AUDIO -> AudioVH(ListItemCardAudioBinding.inflate(li, parent, false))
            CELL_PDF -> PdfVH(ListItemCardPdfBinding.inflate(li, parent, false))
            CELL_TEXT -> TextVH(ListItemCardTextBinding.inflate(li, parent, false))
            CELL_THREAD -> ThreadVH(ListItemThreadBinding.inflate(li, parent, false))
            // The rich-text holders reuse the article layouts of the matching size, so layout
            // changes to those bindings affect both families.
            CELL_RICH_TEXT_DEFAULT -> RichTextDefaultVH(ListItemCardArticleBinding.inflate(li, parent, false))
            CELL_RICH_TEXT_BIG -> RichTextBigVH(ListItemCardArticleBigBinding.inflate(li, parent, false))
            CELL_RICH_TEXT_SMALL -> RichTextSmallVH(ListItemCardArticleSmallBinding.inflate(li, parent, false))
            else -> DebugCell(CardDebugBinding.inflate(li, parent, false))
        }
    }

    /**
     * The delegate is handed over on attach, not on bind, so only holders currently on screen
     * route clicks.
     */
    override fun onViewAttachedToWindow(holder: NewsCell) {
        holder.delegate = delegate
    }

    /**
     * Clearing the delegate on detach keeps recycled or off-screen holders from reaching the
     * adapter's callbacks.
     */
    override fun onViewDetachedFromWindow(holder: NewsCell) {
        holder.delegate = null
    }


    /**
     * View type codes must be distinct, because onCreateViewHolder selects a holder purely by this
     * number.
     */
    companion object {

        const val CELL_UNKNOWN = -1
        /**
         * Set apart from the content codes (1–13) and the story codes (16–17).
         */
        const val CELL_LOADING = 256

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
    }
}
