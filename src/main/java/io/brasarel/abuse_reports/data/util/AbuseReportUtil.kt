/*
 * Turns chat messages, chats and posts into short human-readable labels and titles. Each function
 * is an exhaustive `when` over an enum or sealed type, so a new MessageType, ChatType,
 * ChatAccessType or PostTableContent variant fails to compile here until it is given a label.
 */
package io.brasarel.abuse_reports.data.util

import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.types.ChatAccessType
import io.brasarel.sdk.data.types.ChatType

object AbuseReportUtil {

    fun getMessageType(type: MessageType) = when (type) {
        // All chat events (creation, joins, leaves, member changes, renames, access changes and
        // pins or unpins) collapse to "Info". Only plain messages and attachments get their own
        // labels.
        MessageType.Create,
        MessageType.Join,
        MessageType.Leave,
        MessageType.AddUsers,
        MessageType.RemoveUsers,
        MessageType.ChangeChatName,
        MessageType.ChangeChatDescription,
        MessageType.ChangeChatAccessType,
        MessageType.PinStory,
        MessageType.PinPost,
        MessageType.UnPinStory,
        MessageType.UnPinPost -> "Info"
        MessageType.Message -> "Text"
        MessageType.Attachment -> "Attachment"
    }

    fun getChatType(chat: ChatEntity) = when (chat.type) {
        ChatType.Direct -> "Direct messages"
        // Group chats are labelled by access type, so a Group with PublicRead gives "Public Group
        // (all can read)". Direct chats ignore accessType.
        ChatType.Group -> {
            when (chat.accessType) {
                ChatAccessType.Private -> "Private Group"
                ChatAccessType.PublicRead -> "Public Group (all can read)"
                ChatAccessType.PublicWrite -> "Public Group (all can write)"
            }
        }
    }

    fun getPostType(post: PostTable) = when (post.content) {
        is PostTableContent.Article -> "Article post"
        is PostTableContent.Audio -> "Audio post"
        is PostTableContent.Gallery -> "Gallery post"
        is PostTableContent.Social -> "Social post"
        is PostTableContent.Text -> "Text post"
        is PostTableContent.Video -> "Video post"
        is PostTableContent.Pdf -> "Pdf post"
        is PostTableContent.Thread -> "Thread post"
        is PostTableContent.RichTextPost -> "Rich text post"
    }

    /**
     * Article, Social and RichTextPost take their text from the content. Other kinds use
     * post.headline, and Thread uses its title, falling back to its text. A null result becomes
     * "".
     */
    fun getPostTitle(post: PostTable) = when (val content = post.content) {
        is PostTableContent.Article -> content.title
        is PostTableContent.Audio -> post.headline
        is PostTableContent.Gallery -> post.headline
        is PostTableContent.Social -> content.text
        is PostTableContent.Text -> post.headline
        is PostTableContent.Video -> post.headline
        is PostTableContent.Pdf -> post.headline
        is PostTableContent.Thread -> content.title ?: content.text
        is PostTableContent.RichTextPost -> content.title
    } ?: ""
}
