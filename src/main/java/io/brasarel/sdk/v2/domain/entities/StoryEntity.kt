/*
 * Implements the StoryEntityV2 view of a story. Most members come straight from constructor
 * fields, while preview, readOnly and allowAccessToEditorLimited are derived from the image and
 * the nested Options.
 */
package io.brasarel.sdk.v2.domain.entities

import java.util.Date

data class StoryEntity(
    override val id: Long,
    override val channelId: Long,
    override val title: String?,
    override val subtitle: String?,
    val image: ImageEntity?,
    override val published: Boolean,
    override val author: UserEntity,
    override val created: Date?,
    override val updated: Date?,
    override val position: Int,
    val itemsCount: Int,
    val options: Options,
) : StoryEntityV2 {
    /**
     * These getters run on each read, so a copy() with new options or a new image changes them as
     * well.
     */
    override val preview get() = image
    override val readOnly get() = options.readOnly
    override val allowAccessToEditorLimited get() = options.allowAccessToEditorLimited

    data class Options(
        val allowAccessToEditorLimited: Boolean,
        val allowComment: Boolean,
        val includeInNewsFeed: Boolean,
        val readOnly: Boolean,
    )
}
