/*
 * Converts SDK post entities into the app's Post model. PostEntity.toModel first picks the
 * matching Content subtype, then builds the Post and hands nested parts to the smaller extensions
 * below: toComment for comments, the toModels overloads for options and reaction counts, and the
 * list and page mappers for gallery pages. Reaction has a mapper in each direction. No state is
 * kept, and each function builds new objects from its receiver.
 */
package io.brasarel.app.v2.utils

import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.posts.Content
import io.brasarel.app.v2.entities.posts.GalleryPage
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.v2.domain.entities.ContentEntity
import io.brasarel.sdk.v2.domain.entities.GalleryPageEntity
import io.brasarel.sdk.v2.domain.entities.PostEntity

fun PostEntity.toModel(): io.brasarel.app.v2.entities.posts.Post {
    // This when is an expression with no else branch, so every ContentEntity subtype needs a
    // branch here, and a new subtype will not compile until it is mapped.
    val content = when (val entityContent = this.content) {
        is ContentEntity.Article ->
            io.brasarel.app.v2.entities.posts.Content.Article(
                sourse = entityContent.sourse,
                title = entityContent.title,
                abstract = entityContent.abstract,
                url = entityContent.url,
                image = entityContent.image?.toModel(),
                style = when (entityContent.style) {
                    // Styles map one to one by name; this inner when is also exhaustive, so a new
                    // style needs a branch on both sides.
                    ContentEntity.Article.Style.Default -> io.brasarel.app.v2.entities.posts.Content.Article.Style.Default
                    ContentEntity.Article.Style.Small -> io.brasarel.app.v2.entities.posts.Content.Article.Style.Small
                    ContentEntity.Article.Style.Big -> io.brasarel.app.v2.entities.posts.Content.Article.Style.Big
                    ContentEntity.Article.Style.SmallNoText -> io.brasarel.app.v2.entities.posts.Content.Article.Style.SmallNoText
                },
            )
        is ContentEntity.Social ->
            io.brasarel.app.v2.entities.posts.Content.Social(
                quoteUrl = entityContent.quoteUrl,
                quotePersonName = entityContent.quotePersonName,
                quotePersonHandle = entityContent.quotePersonHandle,
                quotePersonImage = entityContent.quotePersonImage?.toModel(),
                quoteSource = entityContent.quoteSource,
                quoteText = entityContent.quoteText,
                quoteImage = entityContent.quoteImage?.toModel(),
                quoteCreated = entityContent.quoteCreated,
            )
        is ContentEntity.Gallery ->
            io.brasarel.app.v2.entities.posts.Content.Gallery(
                sourse = entityContent.sourse,
                text = entityContent.text,
                abstract = entityContent.abstract,
                gallery = entityContent.gallery.toModels(),
            )
        is ContentEntity.Text ->
            io.brasarel.app.v2.entities.posts.Content.Text(
                sourse = entityContent.sourse,
                text = entityContent.text,
                abstract = entityContent.abstract,
            )
    }
    // A null storyName becomes an empty string while author stays nullable; the entity's healine
    // feeds headline, and comments go through toComment one by one in their original order.
    return io.brasarel.app.v2.entities.posts.Post(
        id = this.id,
        storyId = this.storyId,
        storyName = this.storyName.orEmpty(),
        published = this.published,
        author = this.author?.toUser(),
        options = this.options.toModels(),
        created = this.created,
        updated = this.updated,
        posted = this.posted,
        headline = this.healine,
        reactions = this.reactions.toModels(),
        commentsCount = this.commentsCount,
        content = content,
        comments = this.comments.map { it.toComment() },
    )
}

/**
 * The comment author is read without a null check, so it must be present; a null name or email
 * becomes an empty string, and avatar, likes, liked and replies pass through unchanged.
 */
fun PostEntity.Comment.toComment() = Post.Comment(
    id = this.id,
    parentId = this.parentId,
    text = this.text,
    createdAt = this.createdAt,
    // Only id, name, email and avatar are taken from the comment author; the rest stays default
    author = User(this.author.id, this.author.name.orEmpty(), this.author.email.orEmpty(), this.author.avatar),
    likes = this.likes,
    liked = this.liked,
    replies = this.replies,
)

/**
 * Maps a single reaction value, which Reactions.toModels uses for the own field; each constant
 * maps to the one of the same name.
 */
fun PostEntity.Reaction.toModels() = when (this) {
    PostEntity.Reaction.Like -> Post.Reaction.Like
    PostEntity.Reaction.Love -> Post.Reaction.Love
    PostEntity.Reaction.Haha -> Post.Reaction.Haha
    PostEntity.Reaction.Wow -> Post.Reaction.Wow
    PostEntity.Reaction.Sad -> Post.Reaction.Sad
    PostEntity.Reaction.Angry -> Post.Reaction.Angry
}

/**
 * Reverse of the mapper above; both whens list the same six constants, so a reaction added to one
 * type needs a branch in each.
 */
fun Post.Reaction.toEntity() = when (this) {
    Post.Reaction.Like -> PostEntity.Reaction.Like
    Post.Reaction.Love -> PostEntity.Reaction.Love
    Post.Reaction.Haha -> PostEntity.Reaction.Haha
    Post.Reaction.Wow -> PostEntity.Reaction.Wow
    Post.Reaction.Sad -> PostEntity.Reaction.Sad
    Post.Reaction.Angry -> PostEntity.Reaction.Angry
}

/**
 * Copies the two flags as they are, with no defaults applied.
 */
fun PostEntity.Options.toModels() = Post.Options(
    allowComment = this.allowComment,
    showAuthor = this.showAuthor,
)

/**
 * Counts are copied directly; own stays null when absent and otherwise goes through the
 * single-reaction mapper.
 */
fun PostEntity.Reactions.toModels() = Post.Reactions(
    like = this.like,
    love = this.love,
    haha = this.haha,
    wow = this.wow,
    sad = this.sad,
    angry = this.angry,
    own = this.own?.toModels(),
)

/**
 * Maps pages in order, one result per entry; an empty list gives an empty list.
 */
fun List<GalleryPageEntity>.toModels() = this.map { it.toModel() }

fun GalleryPageEntity.toModel(): GalleryPage {
    // Image pages must carry an image, so it is mapped without a null check; video and audio pages
    // may lack one, but their video or audio part is required.
    return when(this) {
        is GalleryPageEntity.Image -> GalleryPage.Image(
            id = this.id,
            title = this.title,
            description = this.description,
            image = this.image.toModel(),
        )
        is GalleryPageEntity.Video -> GalleryPage.Video(
            id = this.id,
            title = this.title,
            description = this.description,
            image = this.image?.toModel(),
            video = this.video.toModel(),
        )
        is GalleryPageEntity.Audio -> GalleryPage.Audio(
            id = this.id,
            title = this.title,
            description = this.description,
            image = this.image?.toModel(),
            audio = this.audio.toModel(),
        )
    }
}
