/*
 * Turns a stored channel record, which pairs a channel row with its tab rows, into the domain
 * Channel. The entry point copies the scalar fields and hands each nested part (role, owner,
 * organisation, stories, tabs) to a private converter here. The active flag is not passed here;
 * the repository sets it afterwards through copy.
 */
package io.brasarel.sdk.data.mapping.channels

import io.brasarel.sdk.data.db.dto.ChannelDTO
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.Role

/**
 * Tabs come from the record's own tab list, not from the channel row. A null image yields a null
 * image URL. The pinned value is the pinned story id.
 */
internal fun ChannelDTO.toEntity(): Channel {
    return Channel(
        id = channel.id,
        name = channel.name,
        role = channel.role.toEntity(),
        created = channel.created,
        subdomain = channel.subdomain,
        url = channel.url,
        owner = channel.owner.toEntity(),
        organization = channel.organisation.toEntity(),
        stories = channel.stories.map { it.toEntity() },
        tabs = tabs.map { it.toEntity() },
        image = channel.image?.url,
        pinned = channel.pinnedStoryId,
    )
}

/**
 * Maps each role one to one by name. The when has no else branch, so a new table role will not
 * compile until it is mapped here.
 */
private fun ChannelTable.Role.toEntity(): Role = when (this) {
    ChannelTable.Role.Admin -> Role.Admin
    ChannelTable.Role.Editor -> Role.Editor
    ChannelTable.Role.EditorLimited -> Role.EditorLimited
    ChannelTable.Role.StaffAccess -> Role.StaffAccess
    ChannelTable.Role.Reader -> Role.Reader
    ChannelTable.Role.Unknown -> Role.Unknown
}

private fun ChannelTable.Owner.toEntity(): Channel.Owner {
    return Channel.Owner(
        id = id,
        email = email,
        name = name,
    )
}

/**
 * Only the spelling of the type changes; id and name are copied as they are.
 */
private fun ChannelTable.Organisation.toEntity(): Channel.Organization {
    return Channel.Organization(
        id = id,
        name = name,
    )
}

/**
 * The two allowAccess flags are renamed to access flags, with their values kept.
 */
private fun ChannelTable.Story.toEntity(): Channel.Story {
    return Channel.Story(
        id = id,
        title = title,
        published = published,
        accessToEditorLimited = allowAccessToEditorLimited,
        accessToReader = allowAccessToReader,
    )
}

/**
 * The kind of domain tab is chosen by the runtime subtype of action, and id, icon and title pass
 * through unchanged. Because the when is used as an expression without else, every Action subtype
 * must have a branch.
 */
private fun ChannelTabsEntity.toEntity(): Channel.Tab = when (action) {
    is ChannelTabsEntity.Action.Chats -> Channel.Tab.Chats(id, icon, title)
    is ChannelTabsEntity.Action.Feed -> Channel.Tab.Feed(id, icon, title)
    is ChannelTabsEntity.Action.Pinned -> Channel.Tab.Pinned(id, icon, title)
    is ChannelTabsEntity.Action.Profile -> Channel.Tab.Profile(id, icon, title)
    is ChannelTabsEntity.Action.Stories -> Channel.Tab.Stories(id, icon, title)
    is ChannelTabsEntity.Action.Stories2 -> Channel.Tab.Stories2(id, icon, title)
}
