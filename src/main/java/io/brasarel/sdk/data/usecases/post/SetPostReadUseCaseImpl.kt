/*
 * Marks a post as read by passing its id to the database's read-status DAO. Nothing is returned.
 */
package io.brasarel.sdk.data.usecases.post

import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase

class SetPostReadUseCaseImpl(
    private val db: AppDatabase
) : SetPostReadUseCase {
    override suspend operator fun invoke(
        postId: Long
    ) {
        db.postReadStatusDao().setPostRead(postId)
    }
}
