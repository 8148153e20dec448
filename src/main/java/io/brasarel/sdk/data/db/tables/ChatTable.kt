/*
 * Defines the Room entity for the chat table, with one row per chat keyed by chat_id and nullable
 * channel, description, image and recipient columns. Its three enums are stored as text through
 * the nested Converter. Each to-db method writes a constant's exact name, and the matching from-db
 * method reads those names back, so a stored value returns unchanged.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import java.util.Date

@Entity(tableName = "chat")
data class ChatTable(
    @PrimaryKey
    @ColumnInfo(name = "chat_id")
    val chatId: Long,
    @ColumnInfo(name = "channel_id")
    val channelId: Long?,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "type")
    val type: Type,
    @ColumnInfo(name = "accessType")
    val accessType: AccessType,
    @ColumnInfo(name = "access")
    val access: Access,
    @ColumnInfo(name = "created")
    val created: Date,
    @ColumnInfo(name = "updated")
    val updated: Date,
    @ColumnInfo(name = "iceived_push")
    val receivePush: Boolean,
    @ColumnInfo(name = "image")
    val image: String?,
    @ColumnInfo(name = "user_count")
    val userCount: Int,
    @ColumnInfo(name = "recipient_id")
    val recipientId: Long?
) {

    enum class Type {Direct, Group}

    enum class AccessType {Private, PublicRead, PublicWrite}

    enum class Access {Admin, ReadWrite, Read, Banned, None}

    class Converter {

        /**
         * Any unmatched string reads as None instead of throwing, so a stored "Owner" comes back
         * as Access.None.
         */
        @TypeConverter fun accessFromDb(string: String) = when (string) {
            "Admin" -> Access.Admin
            "ReadWrite" -> Access.ReadWrite
            "Read" -> Access.Read
            "Banned" -> Access.Banned
            "None" -> Access.None
            else -> Access.None
        }

        /**
         * This when is exhaustive over Access, so a new constant stops it compiling until a string
         * is mapped. accessFromDb also needs that string, or the value reads back as None.
         */
        @TypeConverter fun accessToDb(type: Access) = when (type) {
            Access.Admin -> "Admin"
            Access.ReadWrite -> "ReadWrite"
            Access.Read -> "Read"
            Access.Banned -> "Banned"
            Access.None -> "None"
        }

        /**
         * Unknown strings fall back to Private, so a stored "Public" loads as AccessType.Private.
         */
        @TypeConverter fun accessTypeFromDb(string: String) = when (string) {
            "Private" -> AccessType.Private
            "PublicWrite" -> AccessType.PublicWrite
            "PublicRead" -> AccessType.PublicRead
            else -> AccessType.Private
        }

        /**
         * This when is exhaustive, so adding an AccessType constant requires a string here and a
         * branch above to read it back.
         */
        @TypeConverter fun accessTypeToDb(type: AccessType) = when (type) {
            AccessType.Private -> "Private"
            AccessType.PublicWrite -> "PublicWrite"
            AccessType.PublicRead -> "PublicRead"
        }

        /**
         * Unknown strings fall back to Group, so only the exact text "Direct" yields a direct
         * chat.
         */
        @TypeConverter fun typeFromDb(string: String) = when (string) {
            "Direct" -> Type.Direct
            "Group" -> Type.Group
            else -> Type.Group
        }

        @TypeConverter fun typeToDb(type: Type) = when (type) {
            Type.Direct -> "Direct"
            Type.Group -> "Group"
        }
    }
}
