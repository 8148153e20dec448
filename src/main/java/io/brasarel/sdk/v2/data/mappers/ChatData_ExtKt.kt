/*
 * Converts chat data into the domain ChatEntity. Plain fields are copied by position, each
 * thumbnail becomes a ThumbEntity, and the optional pinned item is mapped by its concrete subtype.
 * The pinned mapping runs only when pinned is non-null, and even then it can yield null, so the
 * entity can lack a pinned item either way.
 */
@file:JvmName("ChatData_ExtKt")

package io.brasarel.sdk.v2.data.mappers

import io.brasarel.sdk.v2.data.entities.ChatData
import io.brasarel.sdk.v2.data.entities.PinnedArticleData
import io.brasarel.sdk.v2.data.entities.PinnedAudioData
import io.brasarel.sdk.v2.data.entities.PinnedData
import io.brasarel.sdk.v2.data.entities.PinnedImageData
import io.brasarel.sdk.v2.data.entities.PinnedSocialData
import io.brasarel.sdk.v2.data.entities.PinnedStoryData
import io.brasarel.sdk.v2.data.entities.PinnedTextData
import io.brasarel.sdk.v2.data.entities.PinnedVideoData
import io.brasarel.sdk.v2.domain.entities.chat.ChatEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedArticleEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedAudioEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedImageEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedSocialEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedStoryEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedTextEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedVideoEntity
import io.brasarel.sdk.v2.domain.entities.chat.ThumbEntity

/**
 * Arguments are passed by position, so their order must match ChatEntity's constructor. Swapping
 * two neighbours of the same type, such as id and channelId, would still compile but store the
 * values in the wrong fields.
 */
fun ChatData.toChatEntity(): ChatEntity = ChatEntity(
    id,
    channelId,
    name,
    payload,
    type,
    access,
    accessType,
    publicToJoin,
    userCount,
    recipientId,
    storyId,
    itemId,
    level,
    descriptor,
    thumbnails.map {
        // Each thumbnail keeps only its initials and image, and an empty thumbnail list yields an
        // empty list.
        ThumbEntity(
            it.initials, it.image
        )
    },
    created,
    updated,
    pinned?.let { pinned -> mapToPinnedEntity(pinned) }
)

/**
 * Story pins pass channelId, while every other pin kind passes storyId in that slot. Only the
 * image's thumb is kept, which is null when there is no image. Text pins always get a null image.
 * Any PinnedData subtype not listed falls to else and yields null, so the chat then shows no
 * pinned item.
 */
private fun mapToPinnedEntity(data: PinnedData): PinnedEntity? = when (data) {
    is PinnedStoryData -> PinnedStoryEntity(
        data.id,
        data.channelId,
        data.title,
        data.subtitle,
        data.image?.thumb
    )
    is PinnedArticleData -> PinnedArticleEntity(
        data.id,
        data.storyId,
        data.title,
        data.subtitle,
        data.image?.thumb,
    )
    is PinnedSocialData -> PinnedSocialEntity(
        data.id,
        data.storyId,
        data.title,
        data.subtitle,
        data.image?.thumb,
    )
    is PinnedImageData -> PinnedImageEntity(
        data.id,
        data.storyId,
        data.title,
        data.subtitle,
        data.image?.thumb,
    )
    is PinnedAudioData -> PinnedAudioEntity(
        data.id,
        data.storyId,
        data.title,
        data.subtitle,
        data.image?.thumb,
    )
    is PinnedVideoData -> PinnedVideoEntity(
        data.id,
        data.storyId,
        data.title,
        data.subtitle,
        data.image?.thumb,
    )
    is PinnedTextData -> PinnedTextEntity(
        data.id,
        data.storyId,
        data.title,
        data.subtitle,
        null
    )
    else -> null
}
