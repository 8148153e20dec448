package io.brasarel.sdk.v2.data.db.cache

import io.brasarel.sdk.v2.data.db.user.UserDao

/**
 * The store of the signed-in user; the v2 AppDatabase is one.
 */
interface UsersCache {
    fun userDao(): UserDao
}
