/*
 * Holds one stored channel with its nested owner, organisation, stories, image and tabs, plus
 * converter classes that turn the role, the story list and the tabs into strings for storage and
 * back. Role is stored as its raw text, while stories and tabs are written as JSON through the
 * shared DbJsonMapper. Each fromDB/fromDb pairs with the toDB/toDb beside it.
 */
package io.brasarel.sdk.data.db.tables.channels

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.db.DbJsonMapper
import io.brasarel.sdk.data.db.serialiseList
import java.util.Date

data class ChannelTable(
    val id: Long,

    val name: String,

    val role: Role,

    val created: Date,

    val subdomain: String?,

    val url: String?,

    val pinnedStoryId: Long?,

    val owner: Owner,

    val organisation: Organisation,

    val stories: List<Story>,

    val image: Image?,

    val order: Int,

    val tabs: Tabs?
) {
    /**
     * Each role keeps the exact string stored for it. Unknown has an empty raw value, so an
     * unrecognised stored role such as "owner" reads back as Unknown and is written out again as
     * "".
     */
    enum class Role(val raw: String) {
        Admin("admin"),
        Editor("editor"),
        EditorLimited("editor-limited"),
        StaffAccess("staff-access"),
        Reader("reader"),
        Unknown("");

        class Converter {
            // Values that match no known role map to Unknown.
            fun fromDB(value: String) =
                values().firstOrNull { it.raw == value } ?: Unknown

            fun toDB(value: Role) = value.raw
        }
    }

    data class Owner(
        val id: Long,
        val name: String,
        val email: String
    )

    data class Organisation(
        val id: Long,
        val name: String
    )

    data class Story(
        @JsonProperty("id") val id: Long,
        @JsonProperty("title") val title: String,
        @JsonProperty("published") val published: Boolean,
        @JsonProperty("allowAccessToEditorLimited") val allowAccessToEditorLimited: Boolean,
        @JsonProperty("allowAccessToReader") val allowAccessToReader: Boolean,
    ) {
        class Converter {
            /**
             * Passing a constructed List-of-Story type makes Jackson build a Story for each
             * element; with only List::class, type erasure would leave it producing plain maps.
             */
            fun fromDB(value: String): List<Story> {
                val mapper = DbJsonMapper
                return mapper.readValue(
                    value,
                    mapper.typeFactory.constructCollectionType(List::class.java, Story::class.java)
                )
            }

            fun toDB(value: List<Story>): String = DbJsonMapper.serialiseList(value)
        }
    }

    data class Image(
        val rightholder: String? = null,
        val width: Int,
        val height: Int,
        val url: String,
        val thumb: String,
    )

    data class Tabs(
        @JsonProperty("startTabId") val startTabId: Long,
        @JsonProperty("tabs") val tabs: List<Tab>
    ) {
        data class Tab(
            @JsonProperty("id") val id: Int,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("titles") val titles: Map<String, String>,
            @JsonProperty("action") val action: Action
        ) {
            @JsonSubTypes(
                JsonSubTypes.Type(name = "newsFeed", value = Action.NewsFeed::class),
                JsonSubTypes.Type(name = "stories", value = Action.Stories::class),
                JsonSubTypes.Type(name = "pinnedStory", value = Action.Pinned::class),
                JsonSubTypes.Type(name = "chats", value = Action.Chats::class),
                JsonSubTypes.Type(name = "profile", value = Action.Profile::class),
            )
            /**
             * A tab's action is written as an object whose "type" property names the subclass, so
             * {"type":"chats"} reads back as Action.Chats.
             */
            @JsonTypeInfo(
                use = JsonTypeInfo.Id.NAME,
                include = JsonTypeInfo.As.PROPERTY,
                property = "type",
            )
            /**
             * The subclasses carry no data, so the type name alone identifies the action.
             */
            sealed class Action {
                class NewsFeed : Action()
                class Stories : Action()
                class Pinned : Action()
                class Chats : Action()
                class Profile : Action()
            }
        }

        class Converter {
            /**
             * A null column and null tabs map to each other in both directions, so a channel
             * without tabs stays without them.
             */
            fun fromDb(s: String?): Tabs? =
                if (s != null) DbJsonMapper.readValue(s, Tabs::class.java) else null
            fun toDb(tabs: Tabs?): String? =
                (tabs?.let { tabs -> DbJsonMapper.writeValueAsString(tabs) })
        }
    }
}
