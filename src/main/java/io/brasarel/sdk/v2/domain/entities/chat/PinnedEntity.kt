/*
 * Gives each kind of pinned chat content its own data class implementing the marker interface
 * PinnedEntity. Since that interface is not sealed, a when over it needs an else branch.
 */
package io.brasarel.sdk.v2.domain.entities.chat

/**
 * Content pinned to a chat, with the thumb of its image.
 */
interface PinnedEntity

/**
 * A pinned story carries its channelId, while the item kinds below carry a storyId in that place.
 */
data class PinnedStoryEntity(val id: Long, val channelId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity

data class PinnedArticleEntity(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity

data class PinnedSocialEntity(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity

data class PinnedImageEntity(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity

data class PinnedAudioEntity(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity

data class PinnedVideoEntity(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity

data class PinnedTextEntity(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val thumb: String?) : PinnedEntity
