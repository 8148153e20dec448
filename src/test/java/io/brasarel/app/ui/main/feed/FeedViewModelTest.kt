/*
 * Loads the first feed page of channel 1 through MainScreenKoin's repository and checks two
 * FeedViewModel rules. filterFeedSections keeps single-post sections (type 0) and story-list
 * sections (type 1) that have content. It drops a list whose posts are empty, and it drops an
 * unknown type. calculateStorySeparators takes the previous section, or null, and the current one,
 * and returns the story header to show above the current section, or null.
 */
package io.brasarel.app.ui.main.feed

import androidx.paging.PagingSource
import io.brasarel.app.v2.presentation.ui.main.MainScreenKoin
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.tables.PostTable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the feed maps its stored sections to rows, and where it puts "posted in" story headers. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private lateinit var sections: List<FeedSectionDto>
    private lateinit var vm: FeedViewModel

    @Before
    fun start() {
        val repo = MainScreenKoin.start()
        sections = runBlocking {
            (repo.getFeed(1).load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data
        }
        vm = FeedViewModel()
    }

    @After
    fun stop() = MainScreenKoin.stop()

    @Test
    fun sectionsWithoutContentAreDropped() {
        // Both kinds occur in the loaded page, so both must survive the filter.
        val types = sections.filter(vm::filterFeedSections).map { it.item.type }.toSet()
        assertTrue(types.containsAll(listOf(0, 1)))
        val list = sections.first { it.item.type == 1 }
        assertTrue(vm.filterFeedSections(list))
        // Same item, but _posts emptied: a list section with no posts is dropped.
        assertFalse(vm.filterFeedSections(FeedSectionDto().apply { item = list.item; _posts = emptyList() }))
        // Type 7 with no post is dropped as well.
        assertFalse(vm.filterFeedSections(FeedSectionDto().apply { item = list.item.copy(type = 7) }))
    }

    @Test
    fun aStoryHeaderOpensEachRunOfSinglePostsFromOneStory() {
        val singles = sections.filter { it.item.type == 0 }
        val first = singles.first()
        val otherStory = PostTable.Story(99, "Other")
        // A copy of the first single post moved into story 99, so only the story differs.
        val other = FeedSectionDto().apply { item = first.item; post = first.post!!.copy(post = first.post!!.post.copy(story = otherStory)) }
        val same = singles.drop(1).first { it.post!!.post.story.id == first.post!!.post.story.id }
        val list = sections.first { it.item.type == 1 }
        // No previous section means a header for the first story. A different story gets its own
        // header, and the same story repeated gets none. A list section gets no header, and a
        // single post after a list gets its story header again.
        assertEquals(first.post!!.post.story, vm.calculateStorySeparators(null, first))
        assertEquals(otherStory, vm.calculateStorySeparators(first, other))
        assertNull(vm.calculateStorySeparators(first, same))
        assertNull(vm.calculateStorySeparators(first, list))
        assertEquals(first.post!!.post.story, vm.calculateStorySeparators(list, first))
    }
}
