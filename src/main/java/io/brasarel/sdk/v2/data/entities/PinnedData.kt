/*
 * Seven data classes mark what a chat can pin. PinnedData declares no members, so a reader has to
 * check the concrete type to reach any field.
 */
package io.brasarel.sdk.v2.data.entities

/**
 * Content pinned to a chat.
 */
interface PinnedData

/**
 * Only the story pin carries a channelId; every other pin carries the storyId it belongs to.
 */
data class PinnedStoryData(val id: Long, val channelId: Long, val title: String?, val subtitle: String?, val image: ImageData?) : PinnedData

data class PinnedArticleData(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageData?) : PinnedData

data class PinnedSocialData(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageData?) : PinnedData

data class PinnedImageData(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageData?) : PinnedData

data class PinnedAudioData(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageData?) : PinnedData

data class PinnedVideoData(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageData?) : PinnedData

/**
 * The text pin is the only one without an image.
 */
data class PinnedTextData(val id: Long, val storyId: Long, val title: String?, val subtitle: String?) : PinnedData
