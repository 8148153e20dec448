/*
 * Stores the signed-in user as a single row, which can be read once or observed as LiveData.
 */
package io.brasarel.sdk.v2.data.db.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface UserDao {

    /**
     * Replaces the stored user, so the table never holds two.
     */
    @Transaction
    suspend fun saveUser(userData: UserTable) {
        // Deleting first matters because the REPLACE insert only replaces a row with the same id.
        // Without it, a user with a new id would sit beside the old one, and LIMIT 1 could return
        // either.
        __deleteAll()
        __saveUser(userData)
    }

    @Transaction
    suspend fun deleteAll() = __deleteAll()

    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): UserTable?

    @Query("SELECT * FROM user LIMIT 1")
    fun getUserLD(): LiveData<UserTable?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun __saveUser(userData: UserTable)

    @Query("DELETE FROM user")
    suspend fun __deleteAll()
}
