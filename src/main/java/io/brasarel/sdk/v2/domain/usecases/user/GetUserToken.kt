package io.brasarel.sdk.v2.domain.usecases.user

import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.runBlocking

/**
 * The session token for request headers, read on the calling thread; null when signed out.
 */
class GetUserToken(private val repo: UserRepository) {
    operator fun invoke(): String? = runBlocking { repo.getToken() }
}
