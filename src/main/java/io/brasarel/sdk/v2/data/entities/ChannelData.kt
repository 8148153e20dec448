/*
 * Holds a channel's data, with the stories it lists in short form as StoryDataInfo.
 */
package io.brasarel.sdk.v2.data.entities

import java.util.Date

data class ChannelData(
    val id: Long,
    val name: String,
    val subdomain: String?,
    val ownerId: Long,
    val ownerName: String,
    val ownerEmail: String,
    val organisationId: Long?,
    val organisationName: String?,
    val created: Date?,
    val pinnedStoryId: Long?,
    val url: String,
    val role: Role,
    val stories: List<StoryDataInfo>,
) {
    enum class Role { Owner, Admin, Editor, Staff, EditorLimited, Reader }

    /**
     * A story as the channel list shows it; allowAccessToEditorLimited may be null.
     */
    data class StoryDataInfo(
        val id: Long,
        val title: String?,
        val published: Boolean,
        val allowAccessToEditorLimited: Boolean?,
    )

    /**
     * Declared empty so extension functions can take ChannelData.Companion as their receiver.
     */
    companion object
}
