package io.brasarel.app.v2.entities

import io.brasarel.app.v2.entities.media.Image
import java.util.Date

/**
 * A story of a channel as the v2 screens show it.
 */
data class Story(
    val id: Long,
    val channelId: Long,
    val title: String?,
    val subtitle: String?,
    val preview: Image?,
    val author: User?,
    val published: Boolean,
    val created: Date?,
    val updated: Date?,
    val position: Int,
    val readOnly: Boolean,
    val allowAccessToEditorLimited: Boolean,
)
