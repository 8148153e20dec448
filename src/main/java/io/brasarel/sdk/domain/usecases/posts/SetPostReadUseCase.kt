/*
 * Contract for marking a single post as read by its id.
 */
package io.brasarel.sdk.domain.usecases.posts

interface SetPostReadUseCase {

    suspend operator fun invoke(postId: Long)

}
