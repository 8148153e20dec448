/*
 * Exposes one channel's notes as paged data for the UI. The selected channel id in a state flow
 * drives a Pager that reads notes from a local source, with a mediator given both the local store
 * and the remote. Each page is converted to entities and wrapped by note kind, and separators from
 * calculatePeriod are inserted between neighbours. Nothing is paged until setChannelId sets a
 * positive id.
 */
package io.brasarel.app.v2.presentation.ui.main.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import io.brasarel.app.v2.presentation.ui.main.notes.adapter.NoteSection
import io.brasarel.app.v2.presentation.ui.main.notes.adapter.calculatePeriod
import io.brasarel.sdk.data.api.notes.NotesRemotes
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.db.notes.toEntity
import io.brasarel.sdk.data.usecases.notes.GetNotes
import io.brasarel.sdk.model.notes.Note
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import kotlin.coroutines.CoroutineContext
import androidx.paging.map as mapPaging

class NotesViewModel(
    override val coroutineContext: CoroutineContext
) : ViewModel(), CoroutineScope, KoinComponent {
    private val remote by inject<NotesRemotes>()
    private val local by inject<NotesLocal>()
    private val getNotes by inject<GetNotes>()

    /**
     * The Date makes a repeated setChannelId with the same id a new value, so notes rebuilds the
     * pager unless the two Dates are equal. The -1 start keeps notes silent until a real channel
     * is set.
     */
    private var _channelId = MutableStateFlow(-1L to Date())
    /**
     * distinctUntilChanged drops the repeats the Date allows, so observers see only a change of
     * id.
     */
    val channelId = _channelId.map { it.first }
        .distinctUntilChanged()

    /**
     * Ids of zero or below are filtered out. transformLatest cancels the previous channel's pager
     * when a new id arrives, and cachedIn shares loaded pages within viewModelScope.
     */
    val notes = _channelId.map { it.first }
        .filter { it > 0 }
        .transformLatest { channel ->
            emitAll(
                buildPager(channel)
            )
        }
        .cachedIn(viewModelScope)

    @OptIn(ExperimentalPagingApi::class)
    private fun buildPager(channel: Long): Flow<PagingData<NoteSection>> {
        // pagingSourceFactory opens a fresh local source for the same channel each time the Pager
        // asks for one.
        return Pager(
            config = PagingConfig(pageSize = 75),
            remoteMediator = NotesMediator(
                channelId = channel,
                local = local,
                remote = remote
            ),
            pagingSourceFactory = {
                local.source(channel)
            }
        )
            .flow
            .map { data -> data.mapPaging { it.toEntity() } }
            .map(::mapItems)
            .map(::insertSeparators)
    }

    private fun mapItems(data: PagingData<Note>): PagingData<NoteSection> {
        return data.mapPaging {
            // Text notes become Default sections and Comment notes become Comment sections.
            when(it) {
                is Note.Text -> NoteSection.Default(it)
                is Note.Comment -> NoteSection.Comment(it)
            }
        }
    }

    private fun insertSeparators(data: PagingData<NoteSection>): PagingData<NoteSection> {
        return data.insertSeparators(generator = { before, after ->
            when {
                // Both neighbours are null only for an empty list, which gets no separator. At
                // either edge one date is null, and calculatePeriod decides what goes there.
                before == null && after == null -> null
                else -> calculatePeriod(before?.date, after?.date)
            }
        })
    }

    fun setChannelId(channel: Long) {
        _channelId.value = channel to Date()
    }

    /**
     * This reads the current channel when the coroutine runs, so before any setChannelId it saves
     * against -1.
     */
    fun setNotesRead(): Job = viewModelScope.launch {
        local.saveReadTime(_channelId.value.first, Date())
    }
}
