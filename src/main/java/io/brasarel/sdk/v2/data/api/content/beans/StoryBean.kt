/*
 * Gson bean tree for a story, holding its author, image and items. The items are declared as
 * IPostBean, so the story's items only fill in when Gson has an adapter registered for that
 * interface.
 */
package io.brasarel.sdk.v2.data.api.content.beans

import io.brasarel.sdk.v2.data.api.content.beans.posts.IPostBean
import java.util.Date

/**
 * A story as the content endpoints send it (Gson); status is "published" or "unpublished".
 */
data class StoryBean(
    val id: Long,
    val channelId: Long,
    val title: String?,
    val subtitle: String?,
    val image: ImageBean?,
    val status: String?,
    val author: StoryAuthorBean,
    val created: Date?,
    val updated: Date?,
    val position: Int,
    val items: List<IPostBean>?,
    val itemsCount: Int,
    val readOnly: Boolean,
    val allowAccessToEditorLimited: Boolean,
    val allowComment: Boolean,
    val includeInNewsFeed: Boolean,
) {
    /**
     * Only the author's id, name and image are kept; Gson skips any other author fields in the
     * JSON.
     */
    data class StoryAuthorBean(val id: Long, val name: String?, val image: ImageBean?)
}
