/*
 * Lets callers without injection mark a post as read. The use case is resolved lazily through
 * Koin, and each call runs it in a fire-and-forget GlobalScope coroutine, returning its Job.
 */
package io.brasarel.app.utils

import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SetPostReadUseCaseStatic : KoinComponent {

    private val setPosRead: SetPostReadUseCase by inject()

    fun setRead(postId: Long): Job {
        return GlobalScope.launch {
            setPosRead(postId)
        }
    }
}
