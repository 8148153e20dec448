/*
 * Converts a NotesResponse into its count paired with domain notes. Each raw entry passes through
 * toNote, which yields a Note.Comment, a Note.Text or null. Null results are logged and dropped,
 * so one malformed entry does not fail the whole page.
 */
package io.brasarel.sdk.data.api.notes

import android.util.Log
import io.brasarel.sdk.data.api.notes.notes.Notes
import io.brasarel.sdk.data.api.notes.notes.NotesResponse
import io.brasarel.sdk.model.notes.Note

/**
 * Entries keep their response order. A null from toNote is logged with the raw entry under tag
 * "GetNotes", and filterNotNull then removes it, so the list can be shorter than data.
 */
fun NotesResponse.toEntity(): Pair<Int?, List<Note>> {
    return count to data.map { notes ->
        toNote(notes).also { if (it == null) Log.e("GetNotes", "failed to parse notes$notes") }
    }.filterNotNull()
}

private fun toNote(notes: Notes): Note? = when (notes) {
    is Notes.Comment -> {
        val id = notes.id
        // Each "?: return null" exits toNote itself, so one missing required field discards the
        // whole comment entry.
        val note = notes.comment ?: return null

        val channelId = note.channelId ?: return null

        val postedAt = notes.postedAt ?: return null

        // This return inside the when subject also exits toNote; each raw action maps one-to-one
        // onto the model action.
        val action = when (notes.action ?: return null) {
            Notes.Comment.Action.Like -> io.brasarel.sdk.model.notes.Note.Comment.Action.Like
            Notes.Comment.Action.Reply -> io.brasarel.sdk.model.notes.Note.Comment.Action.Reply
            Notes.Comment.Action.Commented -> io.brasarel.sdk.model.notes.Note.Comment.Action.Commented
        }

        val author = notes.author ?: return null

        val authorId = author.id ?: return null
        val name = author.name ?: return null
        val avatar = author.avatar
        val email = author.email ?: return null

        val authorEntity =
            io.brasarel.sdk.model.notes.Note.Comment.Author(
                id = authorId,
                name = name,
                email = email,
                avatar = avatar
            )

        // Only parentId may be null here; every other content field must be present or the entry
        // is dropped.
        val commentContent = io.brasarel.sdk.model.notes.Note.Comment.Content(
            id = note.id ?: return null,
            channelId = note.channelId ?: return null,
            comment = note.comment ?: return null,
            parentId = note.parentId,
            itemId = note.itemId ?: return null,
            storyId = note.storyId ?: return null,
        )

        val responseTo =
            notes.parent?.let {
                io.brasarel.sdk.model.notes.Note.Comment.Content(
                    id = it.id ?: return null,
                    channelId = it.channelId ?: return null,
                    comment = it.comment ?: return null,
                    parentId = it.parentId,
                    itemId = it.itemId ?: return null,
                    storyId = it.storyId ?: return null,
                )
            }

        Note.Comment(
            id = id,
            channelId = channelId,
            postedAt = postedAt,
            action = action,
            author = authorEntity,
            comment = commentContent,
            parent = responseTo,
        )
    }

    is Notes.Note -> run {
        // Unlike the comment branch, id and channelId pass through unchecked; only deliveringTime,
        // title and message are required.
        val id = notes.id
        val channelId = notes.channelId

        val deliveringTime = notes.deliveringTime ?: return null
        val title = notes.title ?: return null
        val message = notes.message ?: return null
        val storyId = notes.storyId
        val postId = notes.postId
        val url = notes.url

        // Post needs both storyId and postId, otherwise a url gives Link, else None. For example,
        // storyId 5 with a null postId and a url set yields Link.
        val content = if (storyId != null && postId != null)
            Note.Text.Content.Post(storyId = storyId, postId = postId)
        else if (url != null) Note.Text.Content.Link(url = url) else Note.Text.Content.None

        Note.Text(
            id = id,
            channelId = channelId,
            postedAt = deliveringTime,
            title = title,
            message = message,
            content = content
        )
    }

    else -> null
}
