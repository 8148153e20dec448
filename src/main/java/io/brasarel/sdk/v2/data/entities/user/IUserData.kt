/*
 * Models a user profile as read-only fields, all nullable except the numeric id. Social links and
 * location are nested interfaces, so a profile can leave either whole group null rather than
 * filling every field.
 */
package io.brasarel.sdk.v2.data.entities.user

interface IUserData {
    val bio: String?
    val department: String?
    val links: IUserLinks?
    val personality: String?
    val phone: String?
    val position: String?
    val userRole: String?
    val id: Long
    val name: String?
    val email: String?
    val avatar: String?
    val location: IUserLocation?

    interface IUserLinks {
        val facebook: String?
        val instagram: String?
        val linkedin: String?
        val snapchat: String?
        val tiktok: String?
        val twitter: String?
        val youtube: String?
    }

    /**
     * Story authors built in StoryData_ExtKt always leave this whole location null.
     */
    interface IUserLocation {
        val city: String?
        val country: String?
        val state: String?
        val text: String?
    }
}
