/*
 * Holds one channel tab whose title and action are stored in the database as JSON text. The two
 * converter classes turn the locale-keyed title map and the polymorphic Action into strings and
 * back, through the shared DbJsonMapper.
 */
package io.brasarel.sdk.data.db.tables.channels

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.core.type.TypeReference
import io.brasarel.sdk.data.db.DbJsonMapper
import java.util.Locale

data class ChannelTabsEntity(
    val id: Int,
    val channelId: Long,
    val icon: String,
    val title: Map<Locale, String>,
    val action: Action,
) {
    @JsonSubTypes(
        JsonSubTypes.Type(name = "newsFeed", value = Action.Feed::class),
        JsonSubTypes.Type(name = "stories", value = Action.Stories::class),
        JsonSubTypes.Type(name = "stories2", value = Action.Stories2::class),
        JsonSubTypes.Type(name = "pinnedStory", value = Action.Pinned::class),
        JsonSubTypes.Type(name = "chats", value = Action.Chats::class),
        JsonSubTypes.Type(name = "profile", value = Action.Profile::class),
    )
    @JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
    sealed class Action {
        @JsonTypeName("newsFeed") class Feed : Action()
        @JsonTypeName("stories") class Stories : Action()
        @JsonTypeName("stories2") class Stories2 : Action()
        @JsonTypeName("pinnedStory") class Pinned : Action()
        @JsonTypeName("chats") class Chats : Action()
        @JsonTypeName("profile") class Profile : Action()
    }

    class ChannelTabsEntity_Title_Converter {
        // Titles are stored as a JSON object keyed by locale
        fun fromDB(value: String): Map<Locale, String> =
            DbJsonMapper.readValue(value, object : TypeReference<HashMap<Locale, String>>() {})

        fun toDb(value: Map<Locale, String>): String = DbJsonMapper.writeValueAsString(value)
    }

    class ChannelTabsEntity_Action_Converter {
        /**
         * Reading into the base class lets Jackson use the "type" property to choose the concrete
         * subclass.
         */
        fun fromDB(value: String): Action = DbJsonMapper.readValue(value, Action::class.java)

        fun toDb(value: Action): String = DbJsonMapper.writeValueAsString(value)
    }
}
