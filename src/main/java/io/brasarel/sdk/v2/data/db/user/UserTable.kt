/*
 * Room maps IUserData to one user row and flattens links and location into columns with the links_
 * and location_ prefixes. toTable builds that row from any IUserData, such as a Gson UserBeanImpl.
 */
package io.brasarel.sdk.v2.data.db.user

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.brasarel.sdk.v2.data.entities.user.IUserData

/**
 * The signed-in user; the table holds at most one row.
 */
@Entity(tableName = "user")
data class UserTable(
    @PrimaryKey(autoGenerate = true) override val id: Long,
    override val name: String?,
    override val email: String?,
    override val avatar: String?,
    override val bio: String?,
    override val phone: String?,
    override val department: String?,
    override val position: String?,
    @Embedded(prefix = "links_") override val links: UserLinksEmbed?,
    @Embedded(prefix = "location_") override val location: UserLocationEmbed?,
    override val userRole: String?,
    override val personality: String?,
) : IUserData {

    /**
     * Room reads an embedded object back as null when all its prefixed columns are null, so a user
     * saved with null links comes back with null links.
     */
    data class UserLinksEmbed(
        override val facebook: String?,
        override val instagram: String?,
        override val youtube: String?,
        override val tiktok: String?,
        override val twitter: String?,
        override val snapchat: String?,
        override val linkedin: String?,
    ) : IUserData.IUserLinks

    data class UserLocationEmbed(
        override val text: String?,
        override val country: String?,
        override val state: String?,
        override val city: String?,
    ) : IUserData.IUserLocation
}

/**
 * Arguments go by position, so this order must follow the constructors; links go facebook,
 * instagram, youtube, tiktok, twitter, snapchat, linkedin. With autoGenerate, an id of 0 lets
 * SQLite assign one.
 */
fun IUserData.toTable() = UserTable(
    id, name, email, avatar, bio, phone, department, position,
    links?.run { UserTable.UserLinksEmbed(facebook, instagram, youtube, tiktok, twitter, snapchat, linkedin) },
    location?.run { UserTable.UserLocationEmbed(text, country, state, city) },
    userRole, personality,
)
