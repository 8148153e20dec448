/*
 * Serves post lookups from the local database through its posts DAO.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable

class PostRepositoryImpl(
    val db: AppDatabase
) : PostRepository {
    override suspend fun getPost(id: Long): PostEntity? {
        return db.allPostsDao().getPost(id)
    }

    override suspend fun getPostComment(id: Long): PostTable.PostComment? {
        // Loads every stored post and merges all their comments into one list. It returns the
        // first comment with the id, or null, so the cost grows with the table size.
        return db.allPostsDao().all().map {
            it.post.comments
        }.flatten().find {
            it.id == id
        }
    }
}
