package io.brasarel.sdk.v2.domain.entities

import io.brasarel.sdk.v2.data.entities.user.IUserData

/**
 * A user profile as the domain sees it.
 */
class UserEntity(data: IUserData) : IUserData by data
