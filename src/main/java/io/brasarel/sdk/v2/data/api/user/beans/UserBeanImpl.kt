/*
 * Gson builds each user through the no-argument constructor and then sets every field from the
 * JSON key in its @SerializedName. A key absent from the response leaves the initial value: 0 for
 * id and null for the rest. The nested Links and Location are filled the same way from their own
 * JSON objects. AuthResponseImpl extends this class to add the token.
 */
package io.brasarel.sdk.v2.data.api.user.beans

import com.google.gson.annotations.SerializedName
import io.brasarel.sdk.v2.data.entities.user.IUserData

/**
 * A user as the user endpoints send it (Gson).
 */
internal open class UserBeanImpl : IUserData {
    @SerializedName("id") override val id: Long = 0
    /**
     * The JSON key is username, while the property, and the UserTable column after it, is name.
     */
    @SerializedName("username") override val name: String? = null
    @SerializedName("email") override val email: String? = null
    @SerializedName("avatar") override val avatar: String? = null
    @SerializedName("bio") override val bio: String? = null
    @SerializedName("phone") override val phone: String? = null
    @SerializedName("department") override val department: String? = null
    @SerializedName("position") override val position: String? = null
    @SerializedName("links") override val links: Links? = null
    @SerializedName("location") override val location: Location? = null
    /**
     * Read from majorUserRole; UserTable keeps it in its userRole column.
     */
    @SerializedName("majorUserRole") override val userRole: String? = null
    @SerializedName("personality") override val personality: String? = null

    class Links : IUserData.IUserLinks {
        @SerializedName("facebook") override val facebook: String? = null
        @SerializedName("instagram") override val instagram: String? = null
        @SerializedName("linkedin") override val linkedin: String? = null
        @SerializedName("snapchat") override val snapchat: String? = null
        @SerializedName("tiktok") override val tiktok: String? = null
        @SerializedName("twitter") override val twitter: String? = null
        @SerializedName("youtube") override val youtube: String? = null
    }

    class Location : IUserData.IUserLocation {
        @SerializedName("city") override val city: String? = null
        @SerializedName("country") override val country: String? = null
        @SerializedName("state") override val state: String? = null
        @SerializedName("text") override val text: String? = null
    }
}
