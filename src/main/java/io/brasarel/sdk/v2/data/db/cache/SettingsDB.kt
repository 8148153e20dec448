package io.brasarel.sdk.v2.data.db.cache

import io.brasarel.sdk.v2.data.db.settings.SettingsDao

/**
 * The session settings store; the v2 AppDatabase is one.
 */
interface SettingsDB {
    fun settingsDao(): SettingsDao
}
