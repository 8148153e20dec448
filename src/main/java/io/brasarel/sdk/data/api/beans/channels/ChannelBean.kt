/*
 * Models a channel as read from JSON by Jackson, with its owner, organisation, stories, image and
 * app tabs; unknown JSON properties are ignored on the channel, story, tab and localised string.
 * Roles and story statuses are enums whose lowercase wire strings are bound by JsonProperty on
 * each constant. Each app tab's action is chosen polymorphically from its "type" property. Tab
 * titles come as a list of localised strings, one entry per language.
 */
package io.brasarel.sdk.data.api.beans.channels

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.api.beans.media.ImageBean
import java.util.Date
import java.util.Locale

/**
 * This class describes channels
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelBean(
    @JsonProperty("id") val id: Long,
    @JsonProperty("name") val name: String?,
    @JsonProperty("role") val role: Role?,
    @JsonProperty("roleId") val roleId: Long?,
    @JsonProperty("ownerId") val ownerId: Long?,
    @JsonProperty("ownerName") val ownerName: String?,
    @JsonProperty("ownerEmail") val ownerEmail: String?,
    @JsonProperty("subdomain") val subdomain: String?,
    @JsonProperty("created") val created: Date?,
    @JsonProperty("pinnedStoryId") val pinnedStoryId: Long?,
    @JsonProperty("organisationId") val organisationId: Long?,
    @JsonProperty("organisationName") val organisationName: String?,
    @JsonProperty("url") val url: String?,
    @JsonProperty("stories") val stories: List<Story>?,
    @JsonProperty("image") val image: ImageBean?,
    @JsonProperty("appTabs") val tabs: List<AppTab>?
) {

    /**
     * This enum describes the possible roles of a user in a channel
     */
    enum class Role {
        /**
         * Enum constants are matched by these exact strings, not by constant name; with Jackson's
         * default settings an unlisted role string fails deserialization of the whole channel.
         */
        @JsonProperty("admin")
        Admin,

        @JsonProperty("editor")
        Editor,

        /**
         * The hyphenated wire value "editor-limited" maps to EditorLimited;
         * Story.allowAccessToEditorLimited is a per-story flag for this role.
         */
        @JsonProperty("editor-limited")
        EditorLimited,

        @JsonProperty("staff-access")
        StaffAccess,

        @JsonProperty("reader")
        Reader
    }

    /**
     * This class describes a single story
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Story(
        @JsonProperty("id") val id: Long?,
        @JsonProperty("title") val title: String?,
        @JsonProperty("status") val status: Status,
        @JsonProperty("allowAccessToEditorLimited") val allowAccessToEditorLimited: Boolean?,
        @JsonProperty("allowAccessToReader") val allowAccessToReader: Boolean?
    ) {

        /**
         * This enum describes the possible stati of the story
         */
        enum class Status {
            /**
             * Lowercase "published" and "unpublished" are the only accepted status strings.
             */
            @JsonProperty("published")
            Published,

            @JsonProperty("unpublished")
            Unpublished,
        }
    }

    /**
     * This class describes a channel's application tab
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AppTab(
        @JsonProperty("id") val id: Int?,
        @JsonProperty("action") val action: AppTabAction?,
        @JsonProperty("iconUrl") val icon: String?,
        @JsonProperty("title") val title: List<LocalisedString>?
    ) {

        /**
         * This class describes all possible actions of an application tab, resolved by the "type" property
         */
        @JsonSubTypes(
            JsonSubTypes.Type(name = "newsFeed", value = AppTabAction.Feed::class),
            JsonSubTypes.Type(name = "stories", value = AppTabAction.Stories::class),
            JsonSubTypes.Type(name = "stories2", value = AppTabAction.Stories2::class),
            JsonSubTypes.Type(name = "pinnedStory", value = AppTabAction.Pinned::class),
            JsonSubTypes.Type(name = "chats", value = AppTabAction.Chats::class),
            JsonSubTypes.Type(name = "profile", value = AppTabAction.Profile::class)
        )
        /**
         * Jackson reads the "type" property to pick the subclass; since defaultImpl is Void, a
         * type missing from the list above yields a null action instead of an error, so
         * {"type":"chats"} gives Chats while {"type":"video"} gives null.
         */
        @JsonTypeInfo(
            defaultImpl = Void::class,
            include = JsonTypeInfo.As.PROPERTY,
            property = "type",
            use = JsonTypeInfo.Id.NAME
        )
        /**
         * The subclasses hold no data, so only which subclass was built matters; being sealed, a
         * when over all six is exhaustive.
         */
        sealed class AppTabAction {
            /**
             * Chosen by the wire name "newsFeed", not "feed".
             */
            class Feed : AppTabAction()

            class Stories : AppTabAction()

            class Stories2 : AppTabAction()

            /**
             * Chosen by the wire name "pinnedStory".
             */
            class Pinned : AppTabAction()

            class Chats : AppTabAction()

            class Profile : AppTabAction()
        }

        /**
         * The "language" string is turned into a Locale by Jackson's standard Locale deserializer,
         * and "localization" holds the text for that locale.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class LocalisedString(
            @JsonProperty("language") val locale: Locale?,
            @JsonProperty("localization") val value: String?
        )
    }
}
