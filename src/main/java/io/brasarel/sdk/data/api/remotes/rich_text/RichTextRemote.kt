/*
 * Fetches a post's rich text through ContentApi and maps it, returning any thrown exception as a
 * failed Result.
 */
package io.brasarel.sdk.data.api.remotes.rich_text

import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.domain.entity.RichText

class RichTextRemote(private val api: ContentApi) {

    suspend fun getRichTextContent(
        blogId: Long, postId: Long
    ): Result<RichText> = runCatching { api.richPostContent(blogId, postId).toEntity(postId) }
}
