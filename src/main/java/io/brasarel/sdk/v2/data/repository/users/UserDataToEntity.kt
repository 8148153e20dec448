/*
 * Adapts user data to a UserEntity through the androidx Function interface, and null input gives
 * null output.
 */
package io.brasarel.sdk.v2.data.repository.users

import androidx.arch.core.util.Function
import io.brasarel.sdk.v2.data.entities.user.IUserData
import io.brasarel.sdk.v2.domain.entities.UserEntity

class UserDataToEntity<I, O> : Function<IUserData?, UserEntity?> {
    override fun apply(data: IUserData?): UserEntity? {
        return if (data != null) UserEntity(data) else null
    }
}
