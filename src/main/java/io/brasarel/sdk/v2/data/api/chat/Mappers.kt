/*
 * Converts chat response beans into data entities. toChatData copies a ChatBean field by field,
 * puts empty values in place of a null payload and null thumbnails, and turns its pinned item into
 * a typed PinnedData through mapToPinnedData. Each pinned bean type maps to its matching data
 * class. Story entries carry channelId where the others carry storyId, and text entries carry no
 * image.
 */
package io.brasarel.sdk.v2.data.api.chat

import io.brasarel.sdk.v2.data.api.chat.beans.ChatBean
import io.brasarel.sdk.v2.data.api.chat.beans.ChatThumb
import io.brasarel.sdk.v2.data.api.chat.beans.Pinnable
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedArticleBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedAudioBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedImageBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedSocialBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedStoryBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedTextBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedVideoBean
import io.brasarel.sdk.v2.data.entities.ChatData
import io.brasarel.sdk.v2.data.entities.PinnedArticleData
import io.brasarel.sdk.v2.data.entities.PinnedAudioData
import io.brasarel.sdk.v2.data.entities.PinnedData
import io.brasarel.sdk.v2.data.entities.PinnedImageData
import io.brasarel.sdk.v2.data.entities.PinnedSocialData
import io.brasarel.sdk.v2.data.entities.PinnedStoryData
import io.brasarel.sdk.v2.data.entities.PinnedTextData
import io.brasarel.sdk.v2.data.entities.PinnedVideoData
import io.brasarel.sdk.v2.data.entities.ThumbData
import io.brasarel.sdk.v2.data.mappers.toImageData

/**
 * Picks the data class by the bean's runtime type. Any other Pinnable implementation yields null,
 * so an unknown pinned item is dropped instead of failing the whole chat mapping. A null image
 * stays null and is not converted.
 */
private fun mapToPinnedData(pinnedBean: Pinnable): PinnedData? = when (pinnedBean) {
  is PinnedStoryBean -> PinnedStoryData(
    pinnedBean.id,
    pinnedBean.channelId,
    pinnedBean.title,
    pinnedBean.subtitle,
    pinnedBean.image?.toImageData()
  )

  is PinnedArticleBean -> PinnedArticleData(
    pinnedBean.id,
    pinnedBean.storyId,
    pinnedBean.title,
    pinnedBean.subtitle,
    pinnedBean.image?.toImageData()
  )

  is PinnedSocialBean -> PinnedSocialData(
    pinnedBean.id,
    pinnedBean.storyId,
    pinnedBean.title,
    pinnedBean.subtitle,
    pinnedBean.image?.toImageData()
  )

  is PinnedImageBean -> PinnedImageData(
    pinnedBean.id,
    pinnedBean.storyId,
    pinnedBean.title,
    pinnedBean.subtitle,
    pinnedBean.image?.toImageData()
  )

  is PinnedAudioBean -> PinnedAudioData(
    pinnedBean.id,
    pinnedBean.storyId,
    pinnedBean.title,
    pinnedBean.subtitle,
    pinnedBean.image?.toImageData()
  )

  is PinnedVideoBean -> PinnedVideoData(
    pinnedBean.id,
    pinnedBean.storyId,
    pinnedBean.title,
    pinnedBean.subtitle,
    pinnedBean.image?.toImageData()
  )

  is PinnedTextBean -> PinnedTextData(
    pinnedBean.id,
    pinnedBean.storyId,
    pinnedBean.title,
    pinnedBean.subtitle,
  )

  else -> null
}

/**
 * Here a null payload becomes "" and null thumbnails become an empty list. Pinned stays null when
 * it is absent or of an unknown type. For example, a bean with thumbnails = null and pinned =
 * PinnedTextBean yields thumbnails = [] and a PinnedTextData.
 */
internal fun ChatBean.toChatData(): ChatData =
  ChatData(
    id = id,
    channelId = channelId,
    name = name,
    payload = payload ?: "",
    type = type,
    access = access,
    accessType = accessType,
    publicToJoin = publicToJoin,
    userCount = userCount,
    recipientId = recipientId,
    storyId = storyId,
    itemId = itemId,
    level = level,
    descriptor = descriptor,
    thumbnails = thumbnails?.toThumbData() ?: emptyList(),
    created = created,
    updated = updated,
    pinned = pinned?.let { mapToPinnedData(it) }
  )

/**
 * Keeps list order and size, and copies only initials and image from each thumb.
 */
private fun List<ChatThumb>.toThumbData(): List<ThumbData> =
  map { ThumbData(initials = it.initials, image = it.image) }
