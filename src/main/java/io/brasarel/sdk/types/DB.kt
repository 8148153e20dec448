/*
 * Groups the enums shared by local database rows and JSON, along with Room type converters that
 * turn those enums and thumbnail lists into strings. Gson reads and writes the enums through their
 * SerializedName values. Converter stores each enum by its Kotlin constant name instead, so a
 * column holds Direct where the JSON holds p2p. The two spellings are independent, and renaming a
 * constant changes what the converters write and what they expect back from existing rows.
 */
package io.brasarel.sdk.types

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("unused")
class DB private constructor() {
    /**
     * Each enum has a matching to/from pair. Reading uses enumValueOf, which throws
     * IllegalArgumentException for any string that is not an exact constant name, so a column
     * value of p2p instead of Direct fails.
     */
    @Keep
    class Converter {
        @Keep
        val gson = Gson()

        @TypeConverter
        fun toChatType(value: String) = enumValueOf<ChatType>(value)

        @TypeConverter
        fun fromChatType(value: ChatType) = value.name

        @TypeConverter
        fun toChatAccessType(value: String) = enumValueOf<ChatAccessType>(value)

        @TypeConverter
        fun fromChatAccessType(value: ChatAccessType) = value.name

        @TypeConverter
        fun toChatLevel(value: String) = enumValueOf<ChatLevel>(value)

        @TypeConverter
        fun fromChatLevel(value: ChatLevel) = value.name

        @TypeConverter
        fun toMemberAccess(value: String) = enumValueOf<MemberAccess>(value)

        @TypeConverter
        fun fromMemberAccess(value: MemberAccess) = value.name

        @TypeConverter
        fun toDBMessageType(value: String) = enumValueOf<DBMessageType>(value)

        @TypeConverter
        fun fromDBMessageType(value: DBMessageType) = value.name

        @TypeConverter
        fun toDBMessageSubType(value: String) = enumValueOf<DBMessageSubType>(value)

        @TypeConverter
        fun fromDBMessageSubType(value: DBMessageSubType) = value.name

        @TypeConverter
        fun toAttachmentType(value: String) = enumValueOf<AttachmentType>(value)

        @TypeConverter
        fun fromAttachmentType(value: AttachmentType) = value.name

        @TypeConverter
        fun toMediaStatus(value: String) = enumValueOf<MediaStatus>(value)

        @TypeConverter
        fun fromMediaStatus(value: MediaStatus) = value.name
    }

    /**
     * raw repeats the SerializedName value so code can get the wire string without Gson; the Room
     * converters ignore it.
     */
    enum class ChatType(val raw: String) {
        @SerializedName("p2p")
        Direct("p2p"),
        @SerializedName("group")
        Group("group")
    }

    enum class ChatAccessType {
        @SerializedName("private")
        Private,
        @SerializedName("publicWrite")
        PublicWrite,
        @SerializedName("publicRead")
        PublicRead
    }

    enum class ChatLevel {
        @SerializedName("channel")
        Channel,
        @SerializedName("organisation")
        Organisation
    }

    enum class MemberAccess {
        @SerializedName("admin")
        Admin,
        @SerializedName("rw")
        Member,
        @SerializedName("r")
        Reader,
        @SerializedName("banned")
        Banned,
        @SerializedName("")
        None;

        companion object {
            /**
             * Matches by exact, case-sensitive string. Null, an unknown string or a differently
             * cased one such as Admin all give None instead of failing.
             */
            fun parse(str: String?): MemberAccess {
                return when (str) {
                    "admin" -> MemberAccess.Admin
                    "rw" -> MemberAccess.Member
                    "r" -> MemberAccess.Reader
                    "banned" -> MemberAccess.Banned
                    else -> MemberAccess.None
                }
            }
        }
    }

    enum class DBMessageType(val raw: String) {
        @SerializedName("text")
        Text("text"),
        @SerializedName("info")
        Info("info"),
        @SerializedName("post")
        Post("post")
    }

    /**
     * The wire names mix dash-separated and camel-case spellings, so each one must be copied
     * exactly when adding a value.
     */
    enum class DBMessageSubType {
        @SerializedName("create")
        Create,
        @SerializedName("join")
        Join,
        @SerializedName("leave")
        Leave,
        @SerializedName("add")
        Add,
        @SerializedName("remove")
        Remove,
        @SerializedName("change-payload")
        ChangePayload,
        @SerializedName("change-name")
        ChangeName,
        @SerializedName("change-access-type")
        ChangeAccessType,
        @SerializedName("change-chat-level")
        ChangeLevelType,
        @SerializedName("change-pin-content")
        PinContent,
        @SerializedName("change-unpin-content")
        UnPinContent,
        @SerializedName("changeUsersAccess")
        UserAccess,
        @SerializedName("sharedContentPosted")
        Post,
        @SerializedName("none")
        None
    }

    /**
     * Тип юнита, который пришпилили
     */
    enum class PinnedType {
        @SerializedName("story")
        Story,
        @SerializedName("image")
        Image,
        @SerializedName("video")
        Video,
        @SerializedName("quote")
        Quote,
        @SerializedName("article")
        Article,
        @SerializedName("editorial")
        Editorial
    }

    /**
     * Story is serialized as mix, so its Kotlin name and JSON value differ.
     */
    enum class AttachmentType {
        @SerializedName("article")
        Article,
        @SerializedName("social")
        Social,
        @SerializedName("image")
        Image,
        @SerializedName("video")
        Video,
        @SerializedName("text")
        Text,
        @SerializedName("mix")
        Story
    }

    enum class MediaStatus {
        @SerializedName("ok")
        Ok,
        @SerializedName("processing")
        Processing,
        @SerializedName("error")
        Error
    }

    /**
     * Stores a list as one newline-joined string and splits it back, so an entry must not contain
     * a newline or it comes back as several entries. An empty list is written as an empty string
     * and reads back as a list with one empty entry.
     */
    class ThumbnailsListConverter {
        @TypeConverter
        fun fromThumbnails(value: List<String>) = value.joinToString(separator = "\n")

        @TypeConverter
        fun toThumbnails(value: String) = value.split("\n")
    }
}
