package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import io.brasarel.sdk.data.db.tables.ChatUserInfo

/**
 * The signed-in user's row that messages_view joins to tell own messages apart.
 */
@Dao
abstract class UserInfoDao : BaseDao<ChatUserInfo>
