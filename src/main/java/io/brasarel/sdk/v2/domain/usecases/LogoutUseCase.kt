/*
 * Depends only on the user repository, which it keeps private.
 */
package io.brasarel.sdk.v2.domain.usecases

import io.brasarel.sdk.v2.domain.repos.UserRepository

class LogoutUseCase(private val userRepo: UserRepository)
