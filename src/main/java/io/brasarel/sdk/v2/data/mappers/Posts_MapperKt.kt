/*
 * Maps post data to domain PostEntity objects, and maps reactions in both directions between the
 * two layers. PostData.toEntity first chooses a ContentEntity variant from the post's concrete
 * subtype, then wraps it with shared metadata, options, reactions and comments. Reactions and the
 * single-reaction enum also have toData counterparts, so a domain value can be sent back. Options,
 * article style and comments only go from data to domain.
 */
@file:JvmName("Posts_MapperKt")

package io.brasarel.sdk.v2.data.mappers

import io.brasarel.sdk.v2.data.entities.media.GalleryPageData
import io.brasarel.sdk.v2.data.entities.posts.ArticlePostData
import io.brasarel.sdk.v2.data.entities.posts.AudioPostData
import io.brasarel.sdk.v2.data.entities.posts.GalleryPostData
import io.brasarel.sdk.v2.data.entities.posts.PostData
import io.brasarel.sdk.v2.data.entities.posts.SocialPostData
import io.brasarel.sdk.v2.data.entities.posts.TextPostData
import io.brasarel.sdk.v2.data.entities.posts.VideoPostData
import io.brasarel.sdk.v2.domain.entities.ContentEntity
import io.brasarel.sdk.v2.domain.entities.GalleryPageEntity
import io.brasarel.sdk.v2.domain.entities.PostEntity
import io.brasarel.sdk.v2.domain.entities.UserEntity

/**
 * Each page is converted by GalleryPageData.toEntity, and this helper is used only for gallery
 * posts.
 */
private fun List<GalleryPageData>.asEntity(): List<GalleryPageEntity> = map(GalleryPageData::toEntity)

// post

fun List<PostData>.toEntity(): List<PostEntity> = map(PostData::toEntity)

/**
 * The when has no else branch, so it compiles only while every PostData subtype has a branch; a
 * new subtype needs a case here. A video or audio page takes its id from the media item, always
 * gets an empty string as its second argument, and reuses the post's caption and optional preview.
 */
fun PostData.toEntity(): PostEntity {
    // Video and audio posts are mapped to a gallery holding a single page
    val content = when (this) {
        is ArticlePostData -> ContentEntity.Article(
            sourse = sourse,
            title = title,
            abstract = abstract,
            url = url,
            image = image?.toEntity(),
            style = style.toEntity()
        )
        is SocialPostData -> ContentEntity.Social(
            quoteUrl = quoteUrl,
            quotePersonName = quotePersonName,
            quotePersonHandle = quotePersonHandle,
            quotePersonImage = quotePersonImage?.toEntity(),
            quoteSource = quoteSource,
            quoteText = quoteText,
            quoteImage = quoteImage?.toEntity(),
            quoteCreated = quoteCreated
        )
        is GalleryPostData -> ContentEntity.Gallery(
            sourse = sourse,
            text = text,
            abstract = abstract,
            gallery = gallery.asEntity()
        )
        is VideoPostData -> ContentEntity.Gallery(
            sourse = sourse,
            text = text,
            abstract = abstract,
            gallery = listOf(
                GalleryPageEntity.Video(
                    video.id,
                    "",
                    caption,
                    preview?.toEntity(),
                    video.toEntity()
                )
            )
        )
        is AudioPostData -> ContentEntity.Gallery(
            sourse = sourse,
            text = text,
            abstract = abstract,
            gallery = listOf(
                GalleryPageEntity.Audio(
                    audio.id,
                    "",
                    caption,
                    preview?.toEntity(),
                    audio.toEntity()
                )
            )
        )
        is TextPostData -> ContentEntity.Text(
            sourse = sourse,
            text = text,
            abstract = abstract,
        )
    }
    // A null author stays null, and a non-null one is wrapped by the UserEntity constructor. An
    // empty comment list gives an empty list.
    return PostEntity(
        id = id,
        storyId = storyId,
        storyName = storyName,
        published = published,
        author = author?.let(::UserEntity),
        options = options.toEntity(),
        created = created,
        updated = updated,
        posted = posted,
        healine = healine,
        reactions = reactions.toEntity(),
        commentsCount = commentsCount,
        comments = comments.map(PostData.Comment::toEntity),
        content = content
    )
}

/**
 * Unlike a post's author, a comment's author is wrapped without a null check. Replies are passed
 * through unchanged rather than mapped.
 */
private fun PostData.Comment.toEntity() = PostEntity.Comment(
    id = id,
    itemId = itemId,
    storyId = storyId,
    parentId = parentId,
    text = text,
    createdAt = createdAt,
    updatedAt = updatedAt,
    likes = likes,
    liked = liked,
    author = UserEntity(author),
    replies = replies
)

/**
 * The six counts are copied as they are, and own goes through the nullable Reaction mapper, so a
 * missing own reaction stays null.
 */
fun PostData.Reactions.toEntity(): PostEntity.Reactions {
    return PostEntity.Reactions(
        like = this.like,
        love = this.love,
        haha = this.haha,
        wow = this.wow,
        sad = this.sad,
        angry = this.angry,
        own = this.own.toEntity()
    )
}

/**
 * Inverse of PostData.Reactions.toEntity, so converting there and back gives equal counts and the
 * same own value.
 */
fun PostEntity.Reactions.toData(): PostData.Reactions {
    return PostData.Reactions(
        like = this.like,
        love = this.love,
        haha = this.haha,
        wow = this.wow,
        sad = this.sad,
        angry = this.angry,
        own = this.own.toData()
    )
}

private fun PostData.Options.toEntity(): PostEntity.Options {
    return PostEntity.Options(
        this.allowComment,
        this.showAuthor
    )
}

/**
 * This exhaustive when over the enum fails to compile if either Style enum gains a constant the
 * other lacks.
 */
private fun ArticlePostData.Style.toEntity(): ContentEntity.Article.Style {
    return when(this) {
        ArticlePostData.Style.Big -> ContentEntity.Article.Style.Big
        ArticlePostData.Style.Default -> ContentEntity.Article.Style.Default
        ArticlePostData.Style.Small -> ContentEntity.Article.Style.Small
        ArticlePostData.Style.SmallNoText -> ContentEntity.Article.Style.SmallNoText
    }
}

/**
 * Null maps to null, and each of the six reactions maps to the constant with the same name. For
 * example, Haha becomes PostEntity.Reaction.Haha.
 */
fun PostData.Reaction?.toEntity(): PostEntity.Reaction? {
    return when(this) {
        null -> null
        PostData.Reaction.Like -> PostEntity.Reaction.Like
        PostData.Reaction.Love -> PostEntity.Reaction.Love
        PostData.Reaction.Haha -> PostEntity.Reaction.Haha
        PostData.Reaction.Wow -> PostEntity.Reaction.Wow
        PostData.Reaction.Sad -> PostEntity.Reaction.Sad
        PostData.Reaction.Angry -> PostEntity.Reaction.Angry
    }
}

/**
 * Inverse of the data-to-entity mapping, so Sad, mapped to an entity and back, is Sad again.
 */
fun PostEntity.Reaction?.toData(): PostData.Reaction? {
    return when(this) {
        null -> null
        PostEntity.Reaction.Like -> PostData.Reaction.Like
        PostEntity.Reaction.Love -> PostData.Reaction.Love
        PostEntity.Reaction.Haha -> PostData.Reaction.Haha
        PostEntity.Reaction.Wow -> PostData.Reaction.Wow
        PostEntity.Reaction.Sad -> PostData.Reaction.Sad
        PostEntity.Reaction.Angry -> PostData.Reaction.Angry
    }
}
