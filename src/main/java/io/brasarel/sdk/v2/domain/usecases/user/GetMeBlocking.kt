package io.brasarel.sdk.v2.domain.usecases.user

import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.runBlocking

/**
 * The stored user, read on the calling thread.
 */
class GetMeBlocking(private val repo: UserRepository) {
    operator fun invoke(): UserEntity? = runBlocking { repo.getMe() }
}
