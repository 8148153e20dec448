package io.brasarel.sdk.v2.domain.usecases.auth

import io.brasarel.sdk.v2.domain.repos.UserRepository

/**
 * True for a registered user with a session; a demo session does not count.
 */
class IsSignedIn(private val userRepo: UserRepository) {
    suspend operator fun invoke(): Boolean = userRepo.isLoggedIn() && userRepo.isRegistered()
}
