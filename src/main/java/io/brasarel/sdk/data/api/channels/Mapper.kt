/*
 * Converts nullable channel beans into domain entities. A channel, story or tab that lacks a
 * required field maps to null, and callers use mapNotNull, so only that item is dropped and the
 * rest of the list survives. Optional fields fall back to defaults. Tab titles become a map from
 * locale to text.
 */
package io.brasarel.sdk.data.api.channels

import io.brasarel.sdk.data.api.beans.channels.ChannelBean
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.Role
import java.util.Locale

/**
 * Each `?: return null` inside the constructor arguments exits the whole function, so the first
 * missing required field makes the channel null. For example, a bean with an id but no ownerEmail
 * yields null. Role, image and pinned id are never required, and missing story or tab lists become
 * empty.
 */
internal fun ChannelBean?.toEntity(): Channel? {
    return Channel(
        id = this?.id ?: return null,
        name = this.name ?: return null,
        role = this.role.toEntity(),
        created = this.created ?: return null,
        subdomain = this.subdomain ?: return null,
        url = this.url ?: return null,
        owner = Channel.Owner(
            id = this.ownerId ?: return null,
            email = this.ownerEmail ?: return null,
            name = this.ownerName ?: return null,
        ),
        organization = Channel.Organization(
            id = this.organisationId ?: return null,
            name = this.organisationName ?: return null,
        ),
        stories = this.stories?.mapNotNull { it.toEntity() } ?: emptyList(),
        tabs = this.tabs?.mapNotNull { it.toEntity() } ?: emptyList(),
        image = this.image?.url,
        pinned = this.pinnedStoryId,
    )
}

/**
 * A missing role maps to Unknown instead of dropping the channel.
 */
private fun ChannelBean.Role?.toEntity(): Role {
    return when (this) {
        ChannelBean.Role.Admin -> Role.Admin
        ChannelBean.Role.Editor -> Role.Editor
        ChannelBean.Role.EditorLimited -> Role.EditorLimited
        ChannelBean.Role.Reader -> Role.Reader
        ChannelBean.Role.StaffAccess -> Role.StaffAccess
        null -> Role.Unknown
    }
}

/**
 * Only id and title are required. Any status other than Published, including null, counts as
 * unpublished, and missing access flags default to false.
 */
private fun ChannelBean.Story?.toEntity(): Channel.Story? {
    return Channel.Story(
        id = this?.id ?: return null,
        title = this.title ?: return null,
        published = this.status == ChannelBean.Story.Status.Published,
        accessToEditorLimited = this.allowAccessToEditorLimited ?: false,
        accessToReader = this.allowAccessToReader ?: false,
    )
}

/**
 * The runtime type of the action picks the tab subclass. A null bean, a null action or a missing
 * id each yield null, while icon may stay null. Incomplete title entries are skipped, and toMap
 * keeps the last entry for a repeated locale.
 */
private fun ChannelBean.AppTab?.toEntity(): Channel.Tab? {
    return when (this?.action) {
        is ChannelBean.AppTab.AppTabAction.Chats -> Channel.Tab.Chats(
            id = this.id ?: return null,
            icon = this.icon,
            name = this.title?.mapNotNull { it?.toEntity() }?.toMap().orEmpty(),
        )
        is ChannelBean.AppTab.AppTabAction.Feed -> Channel.Tab.Feed(
            id = this.id ?: return null,
            icon = this.icon,
            name = this.title?.mapNotNull { it?.toEntity() }?.toMap().orEmpty(),
        )
        is ChannelBean.AppTab.AppTabAction.Pinned -> Channel.Tab.Pinned(
            id = this.id ?: return null,
            icon = this.icon,
            name = this.title?.mapNotNull { it?.toEntity() }?.toMap().orEmpty(),
        )
        is ChannelBean.AppTab.AppTabAction.Profile -> Channel.Tab.Profile(
            id = this.id ?: return null,
            icon = this.icon,
            name = this.title?.mapNotNull { it?.toEntity() }?.toMap().orEmpty(),
        )
        is ChannelBean.AppTab.AppTabAction.Stories -> Channel.Tab.Stories(
            id = this.id ?: return null,
            icon = this.icon,
            name = this.title?.mapNotNull { it?.toEntity() }?.toMap().orEmpty(),
        )
        is ChannelBean.AppTab.AppTabAction.Stories2 -> Channel.Tab.Stories2(
            id = this.id ?: return null,
            icon = this.icon,
            name = this.title?.mapNotNull { it?.toEntity() }?.toMap().orEmpty(),
        )
        null -> null
    }
}

/**
 * Both locale and value must be present, or the entry becomes null and the caller skips it.
 */
private fun ChannelBean.AppTab.LocalisedString.toEntity(): Pair<Locale, String>? {
    return (this.locale ?: return null) to (this.value ?: return null)
}
