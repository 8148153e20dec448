@file:JvmName("UserKt")

package io.brasarel.app.v2.entities

import io.brasarel.sdk.v2.domain.entities.UserEntity

/**
 * isMe is always false here. A missing name or e-mail reads as empty. A missing links or location
 * still gives a non-null holder whose fields are all null.
 */
fun UserEntity.toUser(): User {
    // An unrecognised or null userRole leaves role null.
    return User(
        id = id,
        name = name.orEmpty(),
        email = email.orEmpty(),
        avatar = avatar,
        bio = bio,
        phone = phone,
        department = department,
        position = position,
        isMe = false,
        links = User.Links(
            facebook = links?.facebook,
            instagram = links?.instagram,
            youtube = links?.youtube,
            tiktok = links?.tiktok,
            twitter = links?.twitter,
            snapchat = links?.snapchat,
            linkedin = links?.linkedin
        ),
        location = User.Location(
            text = this.location?.text,
            country = this.location?.country,
            state = this.location?.state,
            city = this.location?.city
        ),
        role = User.Role.valueFrom(userRole),
        personality = personality
    )
}
