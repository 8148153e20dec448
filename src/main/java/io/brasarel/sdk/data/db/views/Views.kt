package io.brasarel.sdk.data.db.views

import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.types.ChatAccess

/** A row of all_posts: the posts of the feed and of the stories together. */
typealias AllPostsView = PostTable

/** A member of one chat (view chat_members_view). */
data class MemberView(
    val id: Long,
    val name: String,
    val email: String,
    val avatar: String?,
    val chatId: Long?,
    val deleted: Boolean?,
    val access: ChatAccess?,
)

/** A promoted chat of a channel that the user has not joined (view feed_not_joined_chat_cross_ref_view). */
data class FeedNotJoinedChatCrossRefView(val channelId: Long, val chatId: Long)

/** A chat with its unread count and its latest message (view chats_preview). */
data class ChatPreview(val chat: ChatEntity, val unread: Int, val message: FullMessageView?)
