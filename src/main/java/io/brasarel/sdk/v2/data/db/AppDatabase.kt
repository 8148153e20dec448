/*
 * Room generates AppDatabase_Impl from this declaration, and create opens the file named NAME
 * through it. The same object serves as SettingsDB, UsersCache and CommentsCache. The two abstract
 * DAO getters meet the first two of these interfaces.
 */
package io.brasarel.sdk.v2.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.brasarel.sdk.v2.data.db.cache.CommentsCache
import io.brasarel.sdk.v2.data.db.cache.SettingsDB
import io.brasarel.sdk.v2.data.db.cache.UsersCache
import io.brasarel.sdk.v2.data.db.settings.SettingsDao
import io.brasarel.sdk.v2.data.db.settings.SettingsTable
import io.brasarel.sdk.v2.data.db.user.UserDao
import io.brasarel.sdk.v2.data.db.user.UserTable

/**
 * The session database: settings (token, user type) and the signed-in user.
 */
@Database(entities = [SettingsTable::class, UserTable::class], version = AppDatabase.VERSION)
abstract class AppDatabase : RoomDatabase(), SettingsDB, UsersCache, CommentsCache {

    abstract override fun settingsDao(): SettingsDao
    abstract override fun userDao(): UserDao

    companion object {
        const val NAME = "session.db"
        const val VERSION = 1

        /**
         * No migrations are added to the builder, so once VERSION rises Room will not open a file
         * written at the older version.
         */
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, NAME).build()
    }
}
