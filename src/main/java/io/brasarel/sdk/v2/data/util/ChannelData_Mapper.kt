/*
 * Builds a ChannelData from a ChannelBeanV2, passing values in constructor order. A missing owner
 * id becomes 0, and a missing owner name, email or url becomes an empty string. Stories are
 * reduced to id, title, a published flag and the editor-limited access flag.
 */
package io.brasarel.sdk.v2.data.util

import io.brasarel.sdk.v2.data.api.content.beansV2.ChannelBeanV2
import io.brasarel.sdk.v2.data.entities.ChannelData

internal fun ChannelData.Companion.from(data: ChannelBeanV2): ChannelData {
    return ChannelData(
        data.id,
        data.name,
        data.subdomain,
        data.ownerId ?: 0L,
        data.ownerName ?: "",
        data.ownerEmail ?: "",
        data.organisationId,
        data.organisationName,
        data.created,
        data.pinnedStoryId,
        data.url ?: "",
        when (data.role) {
            // Each bean role maps to the ChannelData role of the same name. Because the when is
            // used as a value, it must cover every bean role.
            ChannelBeanV2.Role.Owner -> ChannelData.Role.Owner
            ChannelBeanV2.Role.Admin -> ChannelData.Role.Admin
            ChannelBeanV2.Role.Editor -> ChannelData.Role.Editor
            ChannelBeanV2.Role.Staff -> ChannelData.Role.Staff
            ChannelBeanV2.Role.EditorLimited -> ChannelData.Role.EditorLimited
            ChannelBeanV2.Role.Reader -> ChannelData.Role.Reader
        },
        data.stories.map { story ->
            ChannelData.StoryDataInfo(
                story.id,
                story.title,
                story.status == ChannelBeanV2.StoryInfoBean.Status.Published,
                story.allowAccessToEditorLimited
            )
        }
    )
}
