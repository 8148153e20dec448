/*
 * Sorts feed items into RecyclerView view types and builds the card for each type. getItemViewType
 * looks at each untyped item (a feed section, a story divider, a story header or the loading
 * marker) and returns an integer code. For a section that holds a post, the post's content subtype
 * decides the code; for articles and rich-text posts, whether there is an image and which style is
 * set also count. onCreateViewHolder turns that code into an inflated binding wrapped in the
 * matching holder through create, and onBindViewHolder passes the raw item to that holder's bind.
 */
package io.brasarel.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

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
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.stories.StoryTable

class BaseNewsAdapter
    : BaseAdapter<Any, NewsCell> {

    companion object {

        /**
         * Has no branch of its own in onCreateViewHolder, so it always falls through to the debug
         * card.
         */
        const val CELL_UNKNOWN = -1

        /**
         * Each code maps to exactly one branch in onCreateViewHolder, so codes must stay distinct
         * across all groups; two groups sharing a value would show one kind of item with the
         * other's layout.
         */
        const val POST_ARTICLE_DEFAULT = 1
        const val POST_ARTICLE_BIG = 2
        const val POST_ARTICLE_SMALL = 3
        const val POST_SOCIAL = 4
        const val POST_GALLERY = 5
        const val POST_VIDEO = 6
        const val POST_AUDIO = 7
        const val POST_PDF = 8
        const val POST_TEXT = 9
        const val POST_THREAD = 10

        /**
         * Rich-text posts have their own codes but reuse the article layouts, with different
         * holder classes.
         */
        const val POST_RICH_TEXT_DEFAULT = 11
        const val POST_RICH_TEXT_BIG = 12
        const val POST_RICH_TEXT_SMALL = 13

        const val CELL_STORY_DIVIDER = 16
        const val CELL_STORY_HEADER = 17
        const val CELL_STORY_POSTS = 18

        const val CELL_PROMO_CHATS = 19

        /**
         * Returned only for the LoadingState marker and built as the footer cell.
         */
        const val CELL_LOADING = 256

        /**
         * The big and small layouts are used only when there is an image; with no image the style
         * is ignored. For example, Style.Big with a null image gives 1 (default), and the same
         * post with an image gives 2. SmallWithText and SmallNoText both give 3, so they share one
         * layout and one holder class.
         */
        private fun articlePostType(article: PostTableContent.Article): Int {
            return if (article.image == null) {
                POST_ARTICLE_DEFAULT
            } else when (article.style) {
                PostTableContent.Article.Style.Big -> POST_ARTICLE_BIG
                PostTableContent.Article.Style.Default -> POST_ARTICLE_DEFAULT
                PostTableContent.Article.Style.SmallWithText,
                PostTableContent.Article.Style.SmallNoText -> POST_ARTICLE_SMALL
                // A post with an image but no style set is shown as the default card.
                null -> POST_ARTICLE_DEFAULT
            }
        }

        /**
         * Follows the same rule as articlePostType (no image means default, whatever the style)
         * but returns the rich-text codes 11 to 13.
         */
        private fun richTextPostType(post: PostTableContent.RichTextPost): Int {
            return if (post.image == null) {
                POST_RICH_TEXT_DEFAULT
            } else when (post.style) {
                PostTableContent.RichTextPost.Style.Default -> POST_RICH_TEXT_DEFAULT
                PostTableContent.RichTextPost.Style.Big -> POST_RICH_TEXT_BIG
                PostTableContent.RichTextPost.Style.SmallNoText,
                PostTableContent.RichTextPost.Style.SmallWithText -> POST_RICH_TEXT_SMALL
                null -> POST_RICH_TEXT_DEFAULT
            }
        }

        /**
         * The when is an expression with no else branch, so it compiles only while these cases
         * cover every content subtype. Adding a subtype therefore forces a code to be chosen here.
         */
        private fun postType(table: PostTable): Int {
            return when (val content = table.content) {
                is PostTableContent.Article -> articlePostType(content)
                is PostTableContent.RichTextPost -> richTextPostType(content)
                is PostTableContent.Social -> POST_SOCIAL
                is PostTableContent.Gallery -> POST_GALLERY
                is PostTableContent.Video -> POST_VIDEO
                is PostTableContent.Audio -> POST_AUDIO
                is PostTableContent.Pdf -> POST_PDF
                is PostTableContent.Text -> POST_TEXT
                is PostTableContent.Thread -> POST_THREAD
            }
        }

        /**
         * The checks run in priority order: a single post wins, then a non-empty posts list, then
         * the chats item type. A chats section that also carries a post is shown as that post. A
         * section with no post, an empty or null posts list and any other type returns -1 and ends
         * up as a debug card.
         */
        private fun sectionType(dto: FeedSectionDto): Int {
            val post = dto.post
            if (post != null) return postType(post.post)
            if (dto.posts.isNullOrEmpty().not()) return CELL_STORY_POSTS

            if (dto.item.type == FeedItemSectionEntity.TYPE_CHATS) return CELL_PROMO_CHATS

            return CELL_UNKNOWN
        }

        /**
         * The binding factory and the holder constructor are passed as references, so each branch
         * in onCreateViewHolder is one call. attachToParent is false because RecyclerView adds the
         * item view itself; the parent is passed only so the root layout params resolve against
         * it.
         */
        fun <Binding : ViewBinding, Cell : NewsCell> create(
            parent: ViewGroup,
            binding: (LayoutInflater, ViewGroup?, Boolean) -> Binding,
            constructor: (Binding) -> Cell
        ): NewsCell {
            val inflater = LayoutInflater.from(parent.context)
            return constructor(binding(inflater, parent, false))
        }

    }

    // The item is Any?, so a null, or any type not listed here, falls to the else branch and gets
    // the debug card. LoadingState is matched by equality, not with an is check.
    override fun getItemViewType(position: Int, getItem: (pos: Int) -> Any?): Int {
        val data = getItem(position)
        return when (data) {
            is FeedSectionDto -> sectionType(data)
            is PostTable.Story -> CELL_STORY_DIVIDER
            is StoryTable -> CELL_STORY_HEADER
            LoadingState -> CELL_LOADING
            else -> CELL_UNKNOWN
        }
    }

    // Hands the untyped item, null included, straight to the holder. That holder was built from
    // the code getItemViewType returned for the item at this position.
    override fun onBindViewHolder(holder: NewsCell, position: Int, getItem: (pos: Int) -> Any?) {
        holder.bind(getItem(position))
    }

    // Every code from getItemViewType except CELL_UNKNOWN has an explicit branch here. A new code
    // added there without a branch here falls through to the debug card.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCell {
        return when (viewType) {

            POST_ARTICLE_DEFAULT -> create(parent,
                ListItemCardArticleBinding::inflate,
                ::ArticleDefaultVH
            )

            POST_ARTICLE_BIG -> create(parent,
                ListItemCardArticleBigBinding::inflate,
                ::ArticleBigVH
            )

            POST_ARTICLE_SMALL -> create(parent,
                ListItemCardArticleSmallBinding::inflate,
                ::ArticleSmallVH
            )

            // Uses the same small article layout as POST_ARTICLE_SMALL; only the holder class
            // differs.
            POST_RICH_TEXT_SMALL -> create(parent,
                ListItemCardArticleSmallBinding::inflate,
                ::RichTextSmallVH
            )

            // Uses the default article layout, paired with the rich-text holder.
            POST_RICH_TEXT_DEFAULT -> create(parent,
                ListItemCardArticleBinding::inflate,
                ::RichTextDefaultVH
            )

            // Uses the big article layout, paired with the rich-text holder.
            POST_RICH_TEXT_BIG -> create(parent,
                ListItemCardArticleBigBinding::inflate,
                ::RichTextBigVH
            )

            POST_SOCIAL -> create(parent,
                ListItemCardSocialBinding::inflate,
                ::SocialVH
            )

            POST_GALLERY -> create(parent,
                ListItemCardGalleryBinding::inflate,
                ::GalleryVH
            )

            POST_VIDEO -> create(parent,
                ListItemCardVideoBinding::inflate,
                ::VideoVH
            )

            POST_AUDIO -> create(parent,
                ListItemCardAudioBinding::inflate,
                ::AudioVH
            )

            POST_PDF -> create(parent,
                ListItemCardPdfBinding::inflate,
                ::PdfVH
            )

            POST_TEXT -> create(parent,
                ListItemCardTextBinding::inflate,
                ::TextVH
            )

            POST_THREAD -> create(parent,
                ListItemThreadBinding::inflate,
                ::ThreadVH
            )

            CELL_STORY_DIVIDER -> create(parent,
                ListItemStoryDividerBinding::inflate,
                ::StoryDividerVH
            )

            CELL_STORY_HEADER -> create(parent,
                ListItemStoryHeaderBinding::inflate,
                ::StoryHeaderVH
            )

            // Built for sections that carry a non-empty posts list; see sectionType.
            CELL_STORY_POSTS -> create(parent,
                LiHorizontalStoryBinding::inflate,
                ::HorizontalStoryVH
            )

            // Built for sections whose item type is TYPE_CHATS and that have neither a post nor
            // posts.
            CELL_PROMO_CHATS -> create(parent,
                LiHorizontalChatsBinding::inflate,
                ::HorizontalChatsSectionVH
            )

            // Built for the LoadingState marker item.
            CELL_LOADING -> create(parent,
                ListItemFooterBinding::inflate,
                ::LoadingVH
            )

            // Unknown types fall back to a debug card
            else -> create(parent,
                CardDebugBinding::inflate,
                ::DebugCell
            )
        }
    }

}
