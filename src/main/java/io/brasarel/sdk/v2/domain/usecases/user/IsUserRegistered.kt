/*
 * Suspends for a one-off read of whether the user is registered.
 */
package io.brasarel.sdk.v2.domain.usecases.user

import io.brasarel.sdk.v2.domain.repos.UserRepository

class IsUserRegistered(private val repo: UserRepository) {
    suspend operator fun invoke(): Boolean = repo.isRegistered()
}
