/*
 * The kinds of rows in the message list, as one sealed hierarchy so a when over a MessageCell must
 * cover each kind: a date separator, an info row for a chat event, or an attachment row. Being
 * data classes, the cells are equal when their fields are. State is not itself a cell; it rides
 * along on each attachment row.
 */
package io.brasarel.app.ui.chat.models

import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post
import java.util.Date

/**
 * A row of the Cycler message list: a date separator, an info line or a message with its attachment.
 */
sealed class MessageCell {
    data class DateSeparator(val date: Date) : MessageCell()

    /** Whether the row shows its author's avatar and name. */
    data class State(val showUser: Boolean)

    /**
     * One subtype for each chat event message, each wrapping that message unchanged.
     */
    sealed class Info : MessageCell() {
        data class AddUsers(val item: Message.AddUsersMessage) : Info()
        data class ChangeChatAccess(val item: Message.ChangeChatAccessTypeMessage) : Info()
        data class ChangeChatDescription(val item: Message.ChangeChatDescriptionMessage) : Info()
        data class ChangeChatName(val item: Message.ChangeChatNameMessage) : Info()
        data class Create(val item: Message.CreateMessage) : Info()
        data class Join(val item: Message.JoinMessage) : Info()
        data class Leave(val item: Message.LeaveMessage) : Info()
        data class PinPost(val item: Message.PinPostMessage) : Info()
        data class PinStory(val item: Message.PinStoryMessage) : Info()
        data class RemoveUsers(val item: Message.RemoveUsersMessage) : Info()
        data class UnPinPost(val item: Message.UnPinPostMessage) : Info()
        data class UnPinStory(val item: Message.UnPinStoryMessage) : Info()
    }

    sealed class Attachment : MessageCell() {
        /**
         * Shared by every attachment row, so code can reach the message without matching the kind.
         */
        abstract val item: Message.AttachmentMessage

        data class Text(override val item: Message.AttachmentMessage, val post: Post.Text, val state: State) : Attachment()
        data class Article(override val item: Message.AttachmentMessage, val post: Post.Article, val state: State) : Attachment()
        data class Gallery(override val item: Message.AttachmentMessage, val post: Post.Gallery, val state: State) : Attachment()
        /**
         * Carries the message and State but no post.
         */
        data class Loading(override val item: Message.AttachmentMessage, val state: State) : Attachment()
    }
}
