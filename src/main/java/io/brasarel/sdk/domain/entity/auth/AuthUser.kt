/*
 * Models a user profile as immutable data classes, with settings, social links and location nested
 * as value types compared field by field.
 */
package io.brasarel.sdk.domain.entity.auth

import io.brasarel.sdk.domain.entity.Role

/**
 * Only id, name, email, role and the nested groups are required; the token and other profile
 * fields may be null.
 */
data class AuthUser(
    val id: Long,
    val name: String,
    val email: String,
    val token: String?,
    val avatar: String?,
    val url: String?,
    val phone: String?,
    val department: String?,
    val bio: String?,
    val position: String?,
    val personality: String?,
    val majorUserRole: Role,
    val settings: Settings,
    val links: Links,
    val location: Location,
) {
    data class Settings(
        val isAppLocked: Boolean,
    )

    data class Links(
        val facebook: String?,
        val instagram: String?,
        val youtube: String?,
        val tiktok: String?,
        val twitter: String?,
        val snapchat: String?,
        val linkedin: String?,
    )

    data class Location(val text: String?, val country: String?, val state: String?, val city: String?)
}
