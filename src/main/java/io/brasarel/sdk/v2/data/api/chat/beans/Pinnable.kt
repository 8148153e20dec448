/*
 * Holds the marker interface and the beans a pinned chat item is read into. The story pin carries
 * its channelId while every other pin carries the storyId it sits in, and only the text pin has no
 * image.
 */
package io.brasarel.sdk.v2.data.api.chat.beans

import io.brasarel.sdk.v2.data.api.content.beans.ImageBean

/**
 * Content pinned to a chat; PinnableJsonAdapter picks the class by the "type" field.
 */
interface Pinnable

/**
 * A pinned story belongs to a channel, whereas every other pin belongs to a story.
 */
data class PinnedStoryBean(val id: Long, val channelId: Long, val title: String?, val subtitle: String?, val image: ImageBean?) : Pinnable

data class PinnedArticleBean(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageBean?) : Pinnable

data class PinnedSocialBean(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageBean?) : Pinnable

data class PinnedImageBean(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageBean?) : Pinnable

data class PinnedAudioBean(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageBean?) : Pinnable

data class PinnedVideoBean(val id: Long, val storyId: Long, val title: String?, val subtitle: String?, val image: ImageBean?) : Pinnable

data class PinnedTextBean(val id: Long, val storyId: Long, val title: String?, val subtitle: String?) : Pinnable
