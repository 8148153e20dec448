/*
 * Loads one post by id through the DAO returned by allPostsDao().
 */
package io.brasarel.sdk.data.db.local.posts

import io.brasarel.sdk.data.db.AppDatabase

class PostsLocal(private val db: AppDatabase) {

    suspend fun getPost(postId: Long) {
        val postDao = db.allPostsDao()
        val postEntity = postDao.getPost(postId)
    }
}
