/*
 * Lets Room store PostType in a column as its raw string and read it back.
 */
package io.brasarel.sdk.data.db.converters

import androidx.room.TypeConverter
import io.brasarel.sdk.v2.types.PostType

class PostTypeConverter {

    @TypeConverter
    fun fromDb(value: String?): PostType? {
        // A stored string that matches no raw value reads back as null instead of throwing.
        return PostType.values().firstOrNull { it.raw == value }
    }

    @TypeConverter
    fun toDb(value: PostType?): String? {
        return value?.raw
    }
}
