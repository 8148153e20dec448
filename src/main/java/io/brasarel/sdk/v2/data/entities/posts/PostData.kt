/*
 * Models story items as a sealed hierarchy: each of the six subclasses hands a Common to the base
 * constructor and adds its own content. The base copies every Common field into a property of its
 * own. Code can therefore read post.author or post.reactions on any subclass without a cast. A
 * when over PostData can cover all subclasses without an else branch.
 */
package io.brasarel.sdk.v2.data.entities.posts

import io.brasarel.sdk.v2.data.entities.ImageData
import io.brasarel.sdk.v2.data.entities.media.AudioData
import io.brasarel.sdk.v2.data.entities.media.GalleryPageData
import io.brasarel.sdk.v2.data.entities.media.VideoData
import io.brasarel.sdk.v2.data.entities.user.IUserData
import java.util.Date

/**
 * A story item; the fields every type shares come in Common, the subclasses add their content.
 */
sealed class PostData(common: Common) {
    /**
     * Each property is read once, at construction; the base keeps no reference to the Common
     * itself.
     */
    val id = common.id
    val storyId = common.storyId
    val storyName = common.storyName
    val published = common.published
    val author = common.author
    val options = common.options
    val created = common.created
    val updated = common.updated
    val posted = common.posted
    val healine = common.healine
    val reactions = common.reactions
    val commentsCount = common.commentsCount
    val comments = common.comments

    /**
     * Bundles the shared fields, so each subclass constructor takes one parameter for all of them.
     */
    data class Common(
        val id: Long,
        val storyId: Long,
        val storyName: String?,
        val published: Boolean,
        val author: IUserData?,
        val options: Options,
        val created: Date?,
        val updated: Date?,
        val posted: Date?,
        val healine: String?,
        val reactions: Reactions,
        val commentsCount: Int,
        val comments: List<Comment>,
    )

    data class Options(val allowComment: Boolean, val showAuthor: Boolean)

    /**
     * The same six kinds as ReactionsBeanV2.ReactionBeanV2.
     */
    enum class Reaction { Like, Love, Haha, Wow, Sad, Angry }

    /**
     * Six counts and own, matching the fields of ReactionsBeanV2 one by one.
     */
    data class Reactions(
        val like: Int,
        val love: Int,
        val haha: Int,
        val wow: Int,
        val sad: Int,
        val angry: Int,
        val own: Reaction?,
    )

    /**
     * replies is a count, not a list of the replies.
     */
    data class Comment(
        val id: Long,
        val itemId: Long,
        val storyId: Long,
        val parentId: Long?,
        val text: String,
        val createdAt: Date?,
        val updatedAt: Date?,
        val likes: Int,
        val liked: Boolean,
        val author: IUserData,
        val replies: Int,
    )
}

/**
 * The subclasses are plain classes, not data classes, so equals compares identity and there is no
 * copy.
 */
class ArticlePostData(
    common: Common,
    val sourse: String?,
    val title: String?,
    val abstract: String?,
    val url: String?,
    val image: ImageData?,
    val style: Style,
) : PostData(common) {
    enum class Style { Big, Default, Small, SmallNoText }
}

class SocialPostData(
    common: Common,
    val quoteUrl: String?,
    val quotePersonName: String?,
    val quotePersonHandle: String?,
    val quotePersonImage: ImageData?,
    val quoteSource: String?,
    val quoteText: String?,
    val quoteImage: ImageData?,
    val quoteCreated: Date?,
) : PostData(common)

/**
 * gallery is a non-null list; each page converts to the domain through GalleryPageData.toEntity.
 */
class GalleryPostData(
    common: Common,
    val sourse: String?,
    val text: String?,
    val abstract: String?,
    val gallery: List<GalleryPageData>,
) : PostData(common)

/**
 * video is required while preview is optional; AudioPostData has the same shape with audio.
 */
class VideoPostData(
    common: Common,
    val sourse: String?,
    val text: String?,
    val abstract: String?,
    val caption: String?,
    val preview: ImageData?,
    val video: VideoData,
) : PostData(common)

class AudioPostData(
    common: Common,
    val sourse: String?,
    val text: String?,
    val abstract: String?,
    val caption: String?,
    val preview: ImageData?,
    val audio: AudioData,
) : PostData(common)

class TextPostData(
    common: Common,
    val sourse: String?,
    val text: String?,
    val abstract: String?,
) : PostData(common)
