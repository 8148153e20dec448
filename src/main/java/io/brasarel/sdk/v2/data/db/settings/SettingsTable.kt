package io.brasarel.sdk.v2.data.db.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One named setting of the signed-in session; the column is `name`, the property is type.
 */
@Entity(tableName = "settings")
data class SettingsTable(
    @PrimaryKey @ColumnInfo(name = "name") val type: String,
    @ColumnInfo(name = "value") val value: String?,
)
