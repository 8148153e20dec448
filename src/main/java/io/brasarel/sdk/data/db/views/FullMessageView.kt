/*
 * Turns one stored chat message, joined with its author and optional nested parts, into the domain
 * Message subclass that matches its stored type. toMessage picks a private builder by type. Each
 * builder copies the shared fields (ids, date, read, seen and self flags, and the author through
 * toMember) and fills only the fields its type uses from the nullable nested parts. Missing parts
 * become empty strings, empty lists, zero counts or -1 ids, so conversion does not fail on absent
 * data.
 */
package io.brasarel.sdk.data.db.views

import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.tables.ItemEntity
import io.brasarel.sdk.data.db.tables.MessageEntity
import io.brasarel.sdk.data.mapping.toPost
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Message
import java.util.Date

/**
 * Flat row read by the builders below. Each builder reads only the nested parts its message type
 * needs, so the unused nested parts may be null.
 */
data class FullMessageView(
    val id: Long,
    val chatId: Long,

    val type: MessageType,
    val published: Date,

    val text: String,
    val isRead: Boolean,
    val isSeen: Boolean,
    val self: Boolean,
    val deleted: Boolean,

    val author: Member,
    val attachment: ItemEntity?,
    val chatInfo: MessageEntity.ChatInfo?,
    val membersInfo: MessageEntity.MembersInfo?,
    val pinnedStory: MessageEntity.PinnedStory?,
    val pinnedPost: MessageEntity.PinnedPost?,
    val reactions: MessageEntity.Reactions?
) {
    /**
     * Minimal author projection. A null avatar is turned into an empty string by toMember.
     */
    data class Member(
        val id: Long,
        val name: String,
        val avatar: String?,
    )

    /**
     * The third argument is always an empty string, and the flag and access are always false and
     * ChatAccess.None. None of them comes from the row, so every converted message's author
     * carries these constants whatever the real chat membership is.
     */
    private fun toMember(): io.brasarel.sdk.domain.entity.Member = io.brasarel.sdk.domain.entity.Member(
        author.id,
        author.name,
        "",
        author.avatar ?: "",
        false,
        ChatAccess.None
    )

    /**
     * The id and name lists are taken independently and as stored. A null membersInfo gives two
     * empty lists rather than a failure.
     */
    private fun toAddUsersMessage(): Message = Message.AddUsersMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        idList = membersInfo?.ids ?: emptyList(),
        nameList = membersInfo?.names ?: emptyList()
    )

    private fun toJoinMessage(): Message = Message.JoinMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
    )

    /**
     * A null attachment stays null instead of getting a default. Each reaction count falls back to
     * 0 on its own, so a null reactions part yields all six counts as 0.
     */
    private fun toAttachmentMessage(): Message = Message.AttachmentMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        text = text,
        attachment = attachment?.toPost(),
        reactions = Message.Reactions(
            like = reactions?.like ?: 0,
            love = reactions?.love ?: 0,
            haha = reactions?.haha ?: 0,
            wow = reactions?.wow ?: 0,
            sad = reactions?.sad ?: 0,
            angry = reactions?.angry ?: 0,
        )
    )

    private fun toChangeChatAccessTypeMessage(): Message = Message.ChangeChatAccessTypeMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        // A missing access type is treated as private
        accessType = when (chatInfo?.accessType ?: ChatAccessType.Private){
            // The when is used as an expression over the enum, so it must stay exhaustive. A new
            // ChatAccessType value will not compile until it gets a mapping here.
            ChatAccessType.Private -> Chat.AccessType.Private
            ChatAccessType.PublicRead -> Chat.AccessType.PublicRead
            ChatAccessType.PublicWrite -> Chat.AccessType.PublicWrite
        }
    )

    private fun toChangeChatDescriptionMessage(): Message = Message.ChangeChatDescriptionMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        description = chatInfo?.description ?: ""
    )

    /**
     * chatName and title both come from chatInfo.name, so the new name shows in both. For example,
     * a name of "Team" sets chatName and title to "Team".
     */
    private fun toChangeChatNameMessage(): Message = Message.ChangeChatNameMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        title = chatInfo?.name ?: ""
    )

    private fun toCreateMessage(): Message = Message.CreateMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self
    )

    private fun toLeaveMessage(): Message = Message.LeaveMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self
    )

    /**
     * A missing pinnedPost gives channelId and postId of -1 and an empty title. postType is passed
     * through and stays null in that case.
     */
    private fun toPinPostMessage(): Message = Message.PinPostMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        channelId = pinnedPost?.channelId ?: -1L,
        postId = pinnedPost?.id ?: -1L,
        title = pinnedPost?.title ?: "",
        postType = pinnedPost?.type,
    )

    /**
     * The preview is filled from the pinned story's subTitle. A missing pinnedStory gives -1 ids
     * and empty title and preview.
     */
    private fun toPinStoryMessage(): Message = Message.PinStoryMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        channelId = pinnedStory?.channelId ?: -1L,
        storyId = pinnedStory?.id ?: -1L,
        title = pinnedStory?.title ?: "",
        preview = pinnedStory?.subTitle ?: ""
    )

    private fun toRemoveUsersMessage(): Message = Message.RemoveUsersMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        idList = membersInfo?.ids ?: emptyList(),
        nameList = membersInfo?.names ?: emptyList()
    )

    /**
     * Uses the same per-count zero fallback for reactions as toAttachmentMessage.
     */
    private fun toTextMessage(): Message = Message.TextMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self,
        text = text,
        reactions = Message.Reactions(
            like = reactions?.like ?: 0,
            love = reactions?.love ?: 0,
            haha = reactions?.haha ?: 0,
            wow = reactions?.wow ?: 0,
            sad = reactions?.sad ?: 0,
            angry = reactions?.angry ?: 0,
        )
    )

    private fun toUnPinPostMessage(): Message = Message.UnPinPostMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self
    )

    private fun toUnPinStoryMessage(): Message = Message.UnPinStoryMessage(
        id = id,
        chatId = chatId,
        chatName = chatInfo?.name ?: "",
        date = published,
        author = toMember(),
        isRead = isRead,
        isSeen = isSeen,
        self = self
    )

    /**
     * The when is an exhaustive expression over MessageType, so every type maps to exactly one
     * builder. Adding a MessageType value breaks compilation until a branch is added. For example,
     * type Join with a null chatInfo gives a JoinMessage whose chatName is "".
     */
    fun toMessage(): Message = when (type) {

        MessageType.Create -> toCreateMessage()
        MessageType.Join -> toJoinMessage()
        MessageType.Leave -> toLeaveMessage()

        MessageType.AddUsers -> toAddUsersMessage()
        MessageType.RemoveUsers -> toRemoveUsersMessage()

        MessageType.ChangeChatName -> toChangeChatNameMessage()
        MessageType.ChangeChatDescription -> toChangeChatDescriptionMessage()
        MessageType.ChangeChatAccessType -> toChangeChatAccessTypeMessage()


        MessageType.PinStory -> toPinStoryMessage()
        MessageType.PinPost -> toPinPostMessage()
        MessageType.UnPinStory -> toUnPinStoryMessage()
        MessageType.UnPinPost -> toUnPinPostMessage()

        // The plain Message type maps to TextMessage, which is the only builder besides the
        // attachment one that uses the text field.
        MessageType.Message -> toTextMessage()
        MessageType.Attachment -> toAttachmentMessage()
    }

}
