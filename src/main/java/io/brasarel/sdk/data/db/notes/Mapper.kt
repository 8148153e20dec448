package io.brasarel.sdk.data.db.notes

import android.util.Log
import io.brasarel.sdk.model.notes.Note

fun NotesTable.toEntity(): Note {
    return when (val content = content) {
        is NotesTable.Content.Text -> Note.Text(
            id = id,
            channelId = channel,
            postedAt = postedAt,
            title = content.title,
            message = content.message,
            content = content.action.toEntity()
        )
        is NotesTable.Content.Comment -> Note.Comment(
            id = id,
            channelId = channel ?: -1,
            postedAt = postedAt,
            action = content.action.toEntity(),
            author = content.author.toEntity(),
            comment = content.comment.toEntity(),
            parent = content.parent?.toEntity()
        )
    }
}

private fun NotesTable.Content.Text.Action.toEntity(): Note.Text.Content {
    Log.d("NotesTable.toEntity", toString())
    return when (this) {
        is NotesTable.Content.Text.Action.None -> Note.Text.Content.None
        is NotesTable.Content.Text.Action.Link -> Note.Text.Content.Link(url)
        is NotesTable.Content.Text.Action.Post -> Note.Text.Content.Post(
            storyId,
            postId
        )
    }
}

private fun NotesTable.Content.Comment.Content.toEntity() = Note.Comment.Content(
    id, channelId, comment, parentId, itemId,
    storyId
)

private fun NotesTable.Content.Comment.Author.toEntity() = Note.Comment.Author(id, name, email, avatar)

private fun NotesTable.Content.Comment.Action.toEntity() = when (this) {
    NotesTable.Content.Comment.Action.Like -> Note.Comment.Action.Like
    NotesTable.Content.Comment.Action.Reply -> Note.Comment.Action.Reply
    NotesTable.Content.Comment.Action.Commented -> Note.Comment.Action.Commented
}

fun Note.toTable() = NotesTable(id, channelId, postedAt, toContent())

private fun Note.toContent(): NotesTable.Content {
    return when (this) {
        is Note.Text -> NotesTable.Content.Text(title, message, content.toTable())
        is Note.Comment -> NotesTable.Content.Comment(
            action.toTable(), author.toTable(), comment.toTable(),
            parent?.toTable()
        )
    }
}

private fun Note.Text.Content.toTable(): NotesTable.Content.Text.Action {
    return when (this) {
        Note.Text.Content.None -> NotesTable.Content.Text.Action.None()
        is Note.Text.Content.Link -> NotesTable.Content.Text.Action.Link(url)
        is Note.Text.Content.Post -> NotesTable.Content.Text.Action.Post(
            storyId,
            postId
        )
    }
}

private fun Note.Comment.Action.toTable() =
    when (this) {
        Note.Comment.Action.Like -> NotesTable.Content.Comment.Action.Like
        Note.Comment.Action.Reply -> NotesTable.Content.Comment.Action.Reply
        Note.Comment.Action.Commented -> NotesTable.Content.Comment.Action.Commented
    }

private fun Note.Comment.Author.toTable() = NotesTable.Content.Comment.Author(id, name, email, avatar)

private fun Note.Comment.Content.toTable() = NotesTable.Content.Comment.Content(id, channelId, comment, parentId, itemId, storyId)
