/*
 * Forwards the id and the refresh flag, and the value is nullable, so observers must handle a
 * missing profile.
 */
package io.brasarel.sdk.v2.domain.usecases.users

import androidx.lifecycle.LiveData
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository

class GetUserById(private val repo: UserRepository) {
    operator fun invoke(id: Long, refresh: Boolean): LiveData<UserEntity?> = repo.getUserById(id, refresh)
}
