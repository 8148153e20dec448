/*
 * Runs SearchPosts, a PagingSource over ContentRepository, on the Koin setup from SessionTestEnv,
 * which is started before each test and stopped after it. page issues a Refresh load of 20 items
 * for a given key. Keys are offsets, so the next key equals the number of items already read and
 * an empty page ends the paging.
 */
package io.brasarel.search.domain.use_cases

import androidx.paging.PagingSource
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchPostsTest {

    @Before
    fun start() = SessionTestEnv.start()

    @After
    fun stop() = SessionTestEnv.stop()

    /**
     * A getter, so each use builds a new source from the current Koin graph.
     */
    private val search get() = SearchPosts(get(ContentRepository::class.java))

    private suspend fun <T : Any> PagingSource<Int, T>.page(key: Int?) =
        load(PagingSource.LoadParams.Refresh(key, 20, false))

    @Test
    fun pagesByOffsetUntilAnEmptyPage() = runBlocking(Dispatchers.IO) {
        // Before sign-in the request carries no token, and the load is expected to return Error
        // rather than throw.
        assertTrue(search(1, "bridge", 0).page(null) is PagingSource.LoadResult.Error)

        get<UserRepository>(UserRepository::class.java).signInWithEmail("ann@brasarel.example", "ann-pass-1", null)
        val first = search(1, "bridge", 0).page(null) as PagingSource.LoadResult.Page
        assertTrue(first.data.isNotEmpty())
        assertTrue(first.data.all { it.post.channel == 1L })
        // A null first key starts at offset 0, so nextKey equals the size of the first page.
        assertEquals(first.data.size, first.nextKey)
        val last = search(1, "bridge", 0).page(first.nextKey) as PagingSource.LoadResult.Page
        assertEquals(0, last.data.size)
        // An empty page ends paging with a null nextKey; a blank query gives an empty page at
        // once.
        assertNull(last.nextKey)
        assertEquals(0, (search(1, " ", 0).page(null) as PagingSource.LoadResult.Page).data.size)
    }
}
