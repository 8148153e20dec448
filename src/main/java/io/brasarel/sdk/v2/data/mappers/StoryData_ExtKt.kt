/*
 * Turns story API beans into data objects, and then data objects into domain entities. StoryBean
 * becomes StoryData, with its image and author converted along the way, and StoryData becomes
 * StoryEntity. The author becomes an anonymous IUserData, which the entity step wraps in
 * UserEntity.
 */
@file:JvmName("StoryData_ExtKt")

package io.brasarel.sdk.v2.data.mappers

import io.brasarel.sdk.v2.data.api.content.beans.ImageBean
import io.brasarel.sdk.v2.data.api.content.beans.StoryBean
import io.brasarel.sdk.v2.data.entities.ImageData
import io.brasarel.sdk.v2.data.entities.StoryData
import io.brasarel.sdk.v2.data.entities.user.IUserData
import io.brasarel.sdk.v2.domain.entities.ImageEntity
import io.brasarel.sdk.v2.domain.entities.MediaEntity
import io.brasarel.sdk.v2.domain.entities.StoryEntity
import io.brasarel.sdk.v2.domain.entities.UserEntity

fun StoryBean.toStoryData(): StoryData = StoryData(
    id,
    channelId,
    title,
    subtitle,
    image?.toImageData(),
    status,
    author.toUserData(),
    created,
    updated,
    position,
    items,
    itemsCount,
    readOnly,
    allowAccessToEditorLimited,
    allowComment,
    includeInNewsFeed
)

fun ImageBean.toImageData(): ImageData = ImageData(
    id,
    height,
    width,
    rightholder,
    status,
    statusCopyright,
    thumb,
    url
)

/**
 * Only id, name and avatar come from the author bean, and avatar is null when the author has no
 * image. Email is an empty string rather than null, and every other profile field is null.
 */
fun StoryBean.StoryAuthorBean.toUserData(): IUserData = object : IUserData {
    override val bio: String? = null
    override val department: String? = null
    override val links: IUserData.IUserLinks? = null
    override val location: IUserData.IUserLocation? = null
    override val personality: String? = null
    override val phone: String? = null
    override val position: String? = null
    override val userRole: String? = null
    override val id: Long = this@toUserData.id
    override val name: String? = this@toUserData.name
    override val email: String? = ""
    override val avatar: String? = this@toUserData.image?.url
}

/**
 * Published is true only when status equals "published" exactly, so "Published" gives false. Items
 * are dropped here and only itemsCount is kept. The four flags are regrouped into Options in a
 * different order from StoryData's.
 */
fun StoryData.toStoryEntity() = StoryEntity(
    id,
    channelId,
    title,
    subtitle,
    image?.toEntity(),
    status == "published",
    UserEntity(author),
    created,
    updated,
    position,
    itemsCount,
    StoryEntity.Options(
        allowAccessToEditorLimited,
        allowComment,
        includeInNewsFeed,
        readOnly
    )
)

/**
 * Size takes width before height, while ImageData's constructor takes height first.
 */
fun ImageData.toEntity() = ImageEntity(
    id,
    url,
    thumb,
    MediaEntity.Size(width, height),
    MediaEntity.Copiright(rightholder, statusCopyright)
)
