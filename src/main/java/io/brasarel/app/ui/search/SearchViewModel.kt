/*
 * Drives post search within one channel. search() writes text into query, and posts debounces it
 * by 300 ms, then uses flatMapLatest to replace the paged flow for each settled query, cancelling
 * the previous one. makePager returns an empty page for null, blank or one-character queries.
 * Otherwise it pages searchPosts results 20 at a time, and calculateSeparators inserts a story
 * before the first post of each story. channel should be set before a query settles, since the
 * paging source factory reads it each time it builds a source.
 */
package io.brasarel.app.ui.search

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import io.brasarel.app.ui.BaseContentViewModel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.search.domain.use_cases.SearchPosts
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SearchViewModel : BaseContentViewModel() {

    var openKeyboard : Boolean = true

    /**
     * Stays -1 until assigned, and is passed to searchPosts as userId.
     */
    var channel: Long = -1

    private val searchPosts by inject<SearchPosts>()

    /**
     * Conflated: subscribers get only the newest query, and setting it never suspends.
     */
    internal val query = MutableStateFlow("")

    val reactions = getRepo().observeReactions()

    val translations = getRepo().observeTranslation()

    /**
     * Typing "a", "ab", "abc" within 300 ms emits only "abc", so only one pager is built.
     */
    val posts = query
        .debounce(300)
        .flatMapLatest {
            makePager(it)
        }


    // Inserts the story header before the first post of each story.
    fun calculateSeparators(before: PostEntity?, after: PostEntity?): Any? {
        // For posts of stories A, A, B, this yields A before the first post and B between the
        // second and third; an empty list gets no header.
        return if(before == null && after != null) {
            after.post.story
        }
        else if (before != null && after != null && before.post.story.id != after.post.story.id) {
            after.post.story
        }
        else null
    }

    @ExperimentalCoroutinesApi
    private fun makePager(searchQuery : String?): Flow<PagingData<Any>> {
        // isBlank() != false is true for null and for blank text, and length < 2 then rejects
        // single characters such as "a".
        if((searchQuery?.isBlank() != false) || searchQuery.length < 2) {
            return  flowOf(PagingData.empty())
        }
        else
            return Pager(PagingConfig(pageSize = 20),
                pagingSourceFactory = { searchPosts(
                    userId = this.channel,
                    query = searchQuery,
                    sort = 0) }
            ).flow.map { pagingData ->
                pagingData.insertSeparators { before: PostEntity?, after: PostEntity? ->
                    calculateSeparators(before, after)
                }
            }
    }


    fun search(text: String) = viewModelScope.launch {
        Log.d("PostSearchDataSource", "query->>$text")
        // StateFlow skips values equal to the current one, so repeating the same text starts no
        // new search.
        this@SearchViewModel.query.value = text
    }
}
