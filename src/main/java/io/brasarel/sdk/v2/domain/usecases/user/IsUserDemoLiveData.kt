/*
 * Exposes the repository's demo flag as LiveData, so observers hear of each change.
 */
package io.brasarel.sdk.v2.domain.usecases.user

import androidx.lifecycle.LiveData
import io.brasarel.sdk.v2.domain.repos.UserRepository

class IsUserDemoLiveData(private val repo: UserRepository) {
    operator fun invoke(): LiveData<Boolean> = repo.isDemoLiveData()
}
