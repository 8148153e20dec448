package io.brasarel.sdk.v2.domain.entities

import java.util.Date

/**
 * A story as the v2 screens read it; StoryEntity is one.
 */
interface StoryEntityV2 {
    val id: Long
    val channelId: Long
    val title: String?
    val subtitle: String?
    val preview: ImageEntity?
    val author: UserEntity?
    val published: Boolean
    val created: Date?
    val updated: Date?
    val position: Int
    val readOnly: Boolean
    val allowAccessToEditorLimited: Boolean
}
