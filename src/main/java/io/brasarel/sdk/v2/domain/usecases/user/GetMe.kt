/*
 * Passes refresh through unchanged and returns the repository's LiveData itself, whose value may
 * be null.
 */
package io.brasarel.sdk.v2.domain.usecases.user

import androidx.lifecycle.LiveData
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository

class GetMe(private val repo: UserRepository) {
    operator fun invoke(refresh: Boolean): LiveData<UserEntity?> = repo.getMe(refresh)
}
