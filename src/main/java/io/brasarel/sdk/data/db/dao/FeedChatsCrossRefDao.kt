package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import io.brasarel.sdk.data.db.tables.FeedChatCrossRef

/**
 * Chats crossRef dao - extends [BaseDao]
 *
 * @see [BaseDao]
 */
@Dao
abstract class FeedChatsCrossRefDao : BaseDao<FeedChatCrossRef>
