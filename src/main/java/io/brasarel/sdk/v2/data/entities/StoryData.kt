/*
 * Holds a story with its author, position and items. items is nullable while itemsCount is a plain
 * Int, so the type does not tie the count to the list.
 */
package io.brasarel.sdk.v2.data.entities

import io.brasarel.sdk.v2.data.api.content.beans.posts.IPostBean
import io.brasarel.sdk.v2.data.entities.user.IUserData
import java.util.Date

data class StoryData(
    val id: Long,
    val channelId: Long,
    val title: String?,
    val subtitle: String?,
    val image: ImageData?,
    val status: String?,
    val author: IUserData,
    val created: Date?,
    val updated: Date?,
    val position: Int,
    val items: List<IPostBean>?,
    val itemsCount: Int,
    val readOnly: Boolean,
    val allowAccessToEditorLimited: Boolean,
    val allowComment: Boolean,
    val includeInNewsFeed: Boolean,
)
