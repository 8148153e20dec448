/*
 * Converts an API AuthBean into the domain AuthUser. toEntity copies plain fields directly and
 * passes each nested block to a private helper that accepts null, so a response missing a whole
 * block still yields a complete AuthUser.
 */
package io.brasarel.sdk.data.api.auth

import io.brasarel.sdk.data.api.beans.AuthBean
import io.brasarel.sdk.data.api.beans.enums.Role
import io.brasarel.sdk.domain.entity.auth.AuthUser

/**
 * name and email fall back to empty strings, while token and the other profile fields stay null.
 */
internal fun AuthBean.toEntity(): AuthUser = AuthUser(
    id = id,
    name = username ?: "",
    email = email ?: "",
    token = token,
    avatar = avatar,
    url = url,
    phone = phone,
    department = department,
    bio = bio,
    position = position,
    personality = personality,
    majorUserRole = roleToEntity(majorUserRole),
    settings = settingsToEntity(settings),
    links = linksToEntity(links),
    location = locationToEntity(location)
)

/**
 * A missing settings block and a null isAppLocked both give false.
 */
private fun settingsToEntity(settings: AuthBean.Settings?): AuthUser.Settings = AuthUser.Settings(
    isAppLocked = settings?.isAppLocked ?: false
)

/**
 * A null links block gives a Links with every network null, rather than a null Links.
 */
private fun linksToEntity(links: AuthBean.Links?): AuthUser.Links = AuthUser.Links(
    facebook = links?.facebook,
    instagram = links?.instagram,
    youtube = links?.youtube,
    tiktok = links?.tiktok,
    twitter = links?.twitter,
    snapchat = links?.snapchat,
    linkedin = links?.linkedin
)

private fun locationToEntity(location: AuthBean.Location?): AuthUser.Location = AuthUser.Location(
    text = location?.text,
    country = location?.country,
    state = location?.state,
    city = location?.city
)

private fun roleToEntity(role: Role?): io.brasarel.sdk.domain.entity.Role = when (role) {
    Role.Admin -> io.brasarel.sdk.domain.entity.Role.Admin
    Role.Editor -> io.brasarel.sdk.domain.entity.Role.Editor
    Role.EditorLimited -> io.brasarel.sdk.domain.entity.Role.EditorLimited
    Role.StaffAccess -> io.brasarel.sdk.domain.entity.Role.StaffAccess
    Role.Reader -> io.brasarel.sdk.domain.entity.Role.Reader
    // A missing role maps to Unknown.
    null -> io.brasarel.sdk.domain.entity.Role.Unknown
}
