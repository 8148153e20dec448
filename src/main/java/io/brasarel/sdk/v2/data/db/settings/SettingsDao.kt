package io.brasarel.sdk.v2.data.db.settings

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Session settings: the user token and the user type (demo or registered), one row each.
 */
@Dao
interface SettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun __save(set: SettingsTable)

    @Query("SELECT value FROM settings WHERE name=?")
    suspend fun __query(type: String): String?

    /**
     * Observes the value of one setting; callers pass USER_TYPE.
     */
    @Query("SELECT value FROM settings WHERE name=?")
    fun isUserDemoLiveData(type: String): LiveData<String?>

    suspend fun getUserToken(): String? = __query(TOKEN)

    /**
     * A null token signs the session out.
     */
    suspend fun saveToken(token: String?) = __save(SettingsTable(TOKEN, token))

    suspend fun isLoggedIn(): Boolean = !getUserToken().isNullOrEmpty()

    suspend fun isDemoUser(): Boolean = __query(USER_TYPE) == DEMO

    suspend fun isRegistered(): Boolean = __query(USER_TYPE) == REGISTERED

    suspend fun setUserTypeDemo() = __save(SettingsTable(USER_TYPE, DEMO))

    suspend fun setUserTypeRegistered() = __save(SettingsTable(USER_TYPE, REGISTERED))

    companion object {
        const val TOKEN = "token"
        const val USER_TYPE = "user_type"
        const val DEMO = "demo"
        const val REGISTERED = "registered"
    }
}
