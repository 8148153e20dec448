/*
 * Converts an API ChatBean into a Chat entity and fills a default in for every nullable field.
 * Private when-mappings translate the API enums for type, access and access type one to one into
 * the entity enums.
 */
package io.brasarel.sdk.chat.data.api

import io.brasarel.sdk.data.api.Types
import io.brasarel.sdk.data.api.beans.chat.ChatBean
import io.brasarel.sdk.domain.entity.Chat
import java.util.Date

/**
 * Defaults: a missing id becomes 0, a missing name becomes empty, a missing date becomes Date(0),
 * and receivePushes falls back to false. unreadCount is always 0 here. For a bean with a null
 * type, the entity type becomes Group and the picture comes from image, since null is not Direct.
 */
fun ChatBean.asEntity(): Chat {
    return Chat(
        id = chatId ?: 0L,
        channelId = channelId,
        name = name ?: "",
        payload = payload,
        type = type?.asEntity() ?: Chat.Type.Group,
        accessType = accessType?.asEntity() ?: Chat.AccessType.Private,
        access = access?.asEntity() ?: Chat.Access.None,
        created = created ?: Date(0),
        updated = updated ?: Date(0),
        receivePushes = receivePushes ?: false,
        // Direct chats show the first thumbnail, group chats their own image
        picture = if (type == Types.Chats.Type.Direct) thumbnails?.firstOrNull()?.image else image?.url,
        unreadCount = 0,
        usersCount = usersCount ?: 0,
        recipientId = recipientId
    )
}

/**
 * These whens are exhaustive expressions with no else, so any new API constant must be mapped
 * before the code compiles.
 */
private fun Types.Chats.Type.asEntity() = when (this) {
    Types.Chats.Type.Direct -> Chat.Type.Direct
    Types.Chats.Type.Group -> Chat.Type.Group
}

private fun Types.Chats.Access.asEntity() = when (this) {
    Types.Chats.Access.Admin -> Chat.Access.Admin
    Types.Chats.Access.Member -> Chat.Access.Member
    Types.Chats.Access.Reader -> Chat.Access.Reader
    Types.Chats.Access.Banned -> Chat.Access.Banned
    Types.Chats.Access.None -> Chat.Access.None
}

private fun Types.Chats.AccessType.asEntity() = when (this) {
    Types.Chats.AccessType.PublicRead -> Chat.AccessType.PublicRead
    Types.Chats.AccessType.PublicWrite -> Chat.AccessType.PublicWrite
    Types.Chats.AccessType.Private -> Chat.AccessType.Private
}
