/*
 * Declares Room access to chat members: a Flow of chat_members_view rows for one chat, and a save
 * that splits each MemberView into a members row and, where the view names a chat, a
 * chat_to_member link.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.brasarel.sdk.data.db.tables.ChatToMemberEntity
import io.brasarel.sdk.data.db.tables.MemberEntity
import io.brasarel.sdk.data.db.views.MemberView
import io.brasarel.sdk.data.types.ChatAccess
import kotlinx.coroutines.flow.Flow

@Dao
abstract class MembersDao {

    @Query("SELECT * FROM chat_members_view WHERE chat_id = :chatId")
    abstract fun observeMembers(chatId: Long): Flow<List<MemberView>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __saveMembers(members: List<MemberEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun __saveChatMembers(links: List<ChatToMemberEntity>)

    /**
     * Writes each member's profile, and the member's place in a chat where the view names one.
     */
    @Transaction
    open suspend fun save(members: List<MemberView>) {
        __saveMembers(members.map { MemberEntity(it.id, it.name, it.email, it.avatar) })
        // Views with a null chatId add no link. A missing deleted flag becomes false and a missing
        // access becomes ChatAccess.None, so deleted null with access null stores false and None.
        __saveChatMembers(members.mapNotNull { m ->
            m.chatId?.let { ChatToMemberEntity(it, m.id, m.deleted ?: false, m.access ?: ChatAccess.None) }
        })
    }
}
