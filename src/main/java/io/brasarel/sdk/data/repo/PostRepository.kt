/*
 * Read access to stored posts by id and to a single post comment by id.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable

interface PostRepository {

    suspend fun getPost(id: Long): PostEntity?

    suspend fun getPostComment(id: Long): PostTable.PostComment?
}
