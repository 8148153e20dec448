/*
 * Loads the first feed page of channel 1 from the repository that MainScreenKoin sets up. It then
 * builds sections with changed content to check the view type BaseNewsAdapter picks for each. For
 * posts, the content class, its style and whether it has an image decide the card. For sections
 * without a post, the item type decides between the story-list row, the chats row and the unknown
 * cell. A bare Story object gets a divider, and null gets the unknown cell. A second test checks
 * bindLongText when only an abstract is given.
 */
package io.brasarel.app.ui.adapter

import androidx.paging.PagingSource
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_PROMO_CHATS
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_STORY_DIVIDER
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_STORY_POSTS
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.CELL_UNKNOWN
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_ARTICLE_BIG
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_ARTICLE_DEFAULT
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_ARTICLE_SMALL
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_RICH_TEXT_DEFAULT
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_RICH_TEXT_SMALL
import io.brasarel.app.ui.adapter.BaseNewsAdapter.Companion.POST_TEXT
import io.brasarel.app.v2.presentation.ui.main.MainScreenKoin
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ui.adapter.util.bindLongText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which card each feed section gets: its post's type and style, a story row, the chats row; and the card's text. */
@RunWith(RobolectricTestRunner::class)
class BaseNewsAdapterTest {
    private lateinit var sections: List<FeedSectionDto>

    @Before
    fun start() {
        val repo = MainScreenKoin.start()
        // getFeed returns a PagingSource. A Refresh with a null key and load size 50 asks for the
        // first page. The cast makes setup throw if the source returns an error instead of a page.
        sections = runBlocking {
            (repo.getFeed(1).load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data
        }
    }

    @After
    fun stop() = MainScreenKoin.stop()

    /**
     * getItemViewType gets position 0 and a lambda that ignores it and returns item, so any object
     * can be typed without filling the adapter.
     */
    private fun type(item: Any?) = BaseNewsAdapter().getItemViewType(0) { item }

    @Test
    fun eachSectionGetsTheCardOfItsContent() {
        // A real article section is the template. with() keeps its item and swaps only the post's
        // content, through nested data-class copies.
        val section = sections.first { it.post?.post?.content is PostTableContent.Article }
        val article = section.post!!.post.content as PostTableContent.Article
        fun with(content: PostTableContent) = FeedSectionDto().apply {
            item = section.item; post = section.post!!.copy(post = section.post!!.post.copy(content = content))
        }
        // Same article, two styles: Big gives the big card and SmallNoText the small card, as long
        // as the image is kept.
        assertEquals(POST_ARTICLE_BIG, type(with(article.copy(style = PostTableContent.Article.Style.Big))))
        assertEquals(POST_ARTICLE_SMALL, type(with(article.copy(style = PostTableContent.Article.Style.SmallNoText))))
        // Without an image every style falls back to the default card.
        assertEquals(POST_ARTICLE_DEFAULT, type(with(article.copy(style = PostTableContent.Article.Style.Big, image = null))))
        // The rich-text post reuses the article's image, so the copy with the image removed
        // differs only in that one field.
        val rich = PostTableContent.RichTextPost("s", article.image, "t", null, PostTableContent.RichTextPost.Style.SmallWithText, null, null)
        assertEquals(POST_RICH_TEXT_SMALL, type(with(rich)))
        assertEquals(POST_RICH_TEXT_DEFAULT, type(with(rich.copy(image = null))))
        // Text posts are taken from the feed as they are.
        assertEquals(POST_TEXT, type(sections.first { it.post?.post?.content is PostTableContent.Text }))

        // A section of item type 1 is a story's post list; type 2 gives the chats row. Type 7
        // matches no case and falls back to the unknown cell.
        assertEquals(CELL_STORY_POSTS, type(sections.first { it.item.type == 1 }))
        assertEquals(CELL_PROMO_CHATS, type(FeedSectionDto().apply { item = section.item.copy(type = 2) }))
        assertEquals(CELL_UNKNOWN, type(FeedSectionDto().apply { item = section.item.copy(type = 7) }))
        // A Story passed directly, not wrapped in a section, is the divider row.
        assertEquals(CELL_STORY_DIVIDER, type(PostTable.Story(1, "Top stories")))
        assertEquals(CELL_UNKNOWN, type(null))
    }

    @Test
    fun aCardWithAnAbstractAndNoTextShowsTheAbstractAlone() {
        val text = TextView(ApplicationProvider.getApplicationContext())
        val readMore = TextView(ApplicationProvider.getApplicationContext())
        // No text, only an abstract: the abstract fills the text view and the read-more view stays
        // hidden.
        text.bindLongText(readMore, null, "The bridge opens")
        assertEquals("The bridge opens", text.text.toString())
        assertFalse(readMore.isVisible)
    }
}
