/*
 * Turns a chat message into a one-line summary. Event messages become a localized sentence built
 * around the author's name, and text and attachment messages give their own text.
 */
package io.brasarel.app

import android.content.Context
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Message

/**
 * One line telling what a chat message did, e.g. "Ada joined the chat"; a text or attachment
 * message gives its text.
 */
fun Message.shortMessage(context: Context): CharSequence {
    // Every event line starts from the author's name; added and removed users are joined with
    // commas, e.g. "Ann, Ben".
    val who = author.name
    // With no else branch, the when must cover every Message subtype, so a new kind fails to
    // compile until it gets a line here. Any access type other than Private reads as made public.
    return when (this) {
        is Message.CreateMessage -> context.getString(R.string.chat_info_created, who)
        is Message.JoinMessage -> context.getString(R.string.chat_info_joined, who)
        is Message.LeaveMessage -> context.getString(R.string.chat_info_left, who)
        is Message.AddUsersMessage -> context.getString(R.string.chat_info_added, who, nameList.joinToString())
        is Message.RemoveUsersMessage -> context.getString(R.string.chat_info_removed, who, nameList.joinToString())
        is Message.ChangeChatNameMessage -> context.getString(R.string.chat_info_renamed, who, title)
        is Message.ChangeChatDescriptionMessage -> context.getString(R.string.chat_info_description, who)
        is Message.ChangeChatAccessTypeMessage -> context.getString(
            if (accessType == Chat.AccessType.Private) R.string.chat_info_made_private else R.string.chat_info_made_public, who
        )
        is Message.PinStoryMessage -> context.getString(R.string.chat_info_pinned_story, who, title)
        is Message.PinPostMessage -> context.getString(R.string.chat_info_pinned_post, who, title)
        is Message.UnPinStoryMessage -> context.getString(R.string.chat_info_unpinned_story, who)
        is Message.UnPinPostMessage -> context.getString(R.string.chat_info_unpinned_post, who)
        is Message.TextMessage -> text
        is Message.AttachmentMessage -> text
    }
}
