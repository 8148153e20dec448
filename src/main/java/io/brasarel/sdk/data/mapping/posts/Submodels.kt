/*
 * Converts the parts of a stored post (options, story, authors, comments, article and rich-text
 * styles, and image, video and audio media) into the matching domain submodels. Each function
 * builds a new object field by field. Nested values are converted through the functions in this
 * file, as a comment's author is. Unlike the channel mapper, these functions are public.
 */
package io.brasarel.sdk.data.mapping.posts

import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.domain.entity.Post
import io.brasarel.sdk.domain.media.Audio
import io.brasarel.sdk.domain.media.Image
import io.brasarel.sdk.domain.media.Video

fun PostTable.Options.toModel(): Post.Options {
    return Post.Options(
        showComments = showComments,
        showAuthor = showAuthor
    )
}

fun PostTable.Story.toModel(): Post.Story {
    return Post.Story(
        id = id,
        name = name,
    )
}

fun PostTable.Author.toModel(): Post.Author {
    return Post.Author(
        id = id,
        name = name,
        image = image,
    )
}

/**
 * Comment authors keep their picture in avatar, so it goes into image, giving the same Post.Author
 * shape as post authors.
 */
fun PostTable.PostComment.Author.toModel(): Post.Author {
    return Post.Author(
        id = id,
        name = name,
        image = avatar,
    )
}

/**
 * The createdAt, updatedAt and liked fields are renamed to created, updated and isLiked. Replies
 * and likes are copied as stored, without conversion.
 */
fun PostTable.PostComment.toModel(): Post.Comment {
    return Post.Comment(
        id = id,
        parentId = parentId,
        postId = postId,
        storyId = storyId,
        created = createdAt,
        updated = updatedAt,
        text = text,
        author = author.toModel(),
        replies = replies,
        likes = likes,
        isLiked = liked,
    )
}

/**
 * The article and rich-text style enums share the same four constants but map to different domain
 * types. Each when lists every constant without else.
 */
fun PostTableContent.Article.Style.toModel(): Post.Article.Style {
    return when (this) {
        PostTableContent.Article.Style.Default -> Post.Article.Style.Default
        PostTableContent.Article.Style.SmallWithText -> Post.Article.Style.SmallWithText
        PostTableContent.Article.Style.SmallNoText -> Post.Article.Style.SmallNoText
        PostTableContent.Article.Style.Big -> Post.Article.Style.Big
    }
}

fun PostTableContent.RichTextPost.Style.toModel(): Post.RichText.Style {
    return when (this) {
        PostTableContent.RichTextPost.Style.Default -> Post.RichText.Style.Default
        PostTableContent.RichTextPost.Style.SmallWithText -> Post.RichText.Style.SmallWithText
        PostTableContent.RichTextPost.Style.SmallNoText -> Post.RichText.Style.SmallNoText
        PostTableContent.RichTextPost.Style.Big -> Post.RichText.Style.Big
    }
}

fun PostTableMedia.Image.toModel(): Image {
    return Image(
        width = width,
        height = height,
        holder = holder,
        url = url,
    )
}

/**
 * Adds thumb to the fields shared with images (width, height, holder, url).
 */
fun PostTableMedia.Video.toModel(): Video {
    return Video(
        width = width,
        height = height,
        holder = holder,
        url = url,
        thumb = thumb,
    )
}

/**
 * Carries the video fields plus duration.
 */
fun PostTableMedia.Audio.toModel(): Audio {
    return Audio(
        width = width,
        height = height,
        holder = holder,
        url = url,
        thumb = thumb,
        duration = duration,
    )
}
