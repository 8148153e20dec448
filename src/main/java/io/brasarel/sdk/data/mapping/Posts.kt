/*
 * Converts a stored post row into the domain Post subtype that fits its content kind. The
 * extension toPost checks the row's content type and hands the row and its typed content to one of
 * nine overloads. Every overload copies the same shared fields from the row: ids, timestamps,
 * options, story, author profile, comments, locale, version and headline. It then adds the fields
 * that belong to that kind from the content object. Nested values such as options, story, images,
 * media and comments are converted by the toModel extensions imported from the posts package.
 */
package io.brasarel.sdk.data.mapping

import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.mapping.posts.toModel
import io.brasarel.sdk.domain.entity.Post

/**
 * The when must cover every subtype of the sealed PostTableContent, so adding a subtype breaks
 * compilation here until a branch is added. The smart cast of each branch picks the overload that
 * matches it.
 */
fun PostTable.toPost(): Post =
    when (content) {
        is PostTableContent.Article -> toPost(this, content)
        is PostTableContent.Social -> toPost(this, content)
        is PostTableContent.Gallery -> toPost(this, content)
        is PostTableContent.Video -> toPost(this, content)
        is PostTableContent.Audio -> toPost(this, content)
        is PostTableContent.Text -> toPost(this, content)
        is PostTableContent.Pdf -> toPost(this, content)
        is PostTableContent.Thread -> toPost(this, content)
        is PostTableContent.RichTextPost -> toPost(this, content)
    }

/**
 * Builds an article from the row's shared fields plus its content. The content's abstract becomes
 * summary. image is converted only when present, so a null image stays null. style has no null
 * check, so the content must carry one. profile is null whenever the row has no author. Each
 * comment is converted one by one in its stored order, so an empty list gives an empty list.
 */
fun toPost(post: PostTable, content: PostTableContent.Article): Post.Article =
    Post.Article(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        image = content.image?.toModel(),
        title = content.title,
        summary = content.abstract,
        url = content.url,
        style = content.style.toModel(),
    )

/**
 * Builds Post.RichText from the RichTextPost content. It maps the same fields as the article
 * overload, except that there is no url. Keep the two in step when adding shared article fields.
 */
fun toPost(post: PostTable, content: PostTableContent.RichTextPost): Post.RichText =
    Post.RichText(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        image = content.image?.toModel(),
        title = content.title,
        summary = content.abstract,
        style = content.style.toModel(),
    )

/**
 * Flattens the nested person into three top-level fields: personName, personHandle and
 * personImage. person is read without a null check, so Social content must always carry one.
 * posted, text and url pass through unchanged.
 */
fun toPost(post: PostTable, content: PostTableContent.Social): Post.Social =
    Post.Social(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        image = content.image?.toModel(),
        text = content.text,
        url = content.url,
        posted = content.posted,
        personName = content.person.name,
        personHandle = content.person.handle,
        personImage = content.person.image,
    )

/**
 * A gallery has no lead image or url; its content is the ordered list of pages below, plus text
 * and the abstract as summary.
 */
fun toPost(post: PostTable, content: PostTableContent.Gallery): Post.Gallery =
    Post.Gallery(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        text = content.text,
        summary = content.abstract,
        gallery = content.gallery.map {
            // Each gallery entry becomes one Page in the same order. The entry's description is
            // renamed to text. Its image is converted with no null check, so every entry needs an
            // image.
            Post.Gallery.Page(image = it.image.toModel(), text = it.description)
        },
    )

/**
 * preview and video are each converted only when present and otherwise stay null, so a video post
 * can exist with no playable media. caption is copied as it is.
 */
fun toPost(post: PostTable, content: PostTableContent.Video): Post.Video =
    Post.Video(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        text = content.text,
        summary = content.abstract,
        preview = content.preview?.toModel(),
        caption = content.caption,
        video = content.video?.toModel(),
    )

/**
 * Mirrors the video overload field for field, with audio in place of video. preview and audio stay
 * null when the content lacks them.
 */
fun toPost(post: PostTable, content: PostTableContent.Audio): Post.Audio =
    Post.Audio(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        text = content.text,
        summary = content.abstract,
        preview = content.preview?.toModel(),
        caption = content.caption,
        audio = content.audio?.toModel(),
    )

/**
 * The plainest mapping: the shared fields plus source, text and the abstract as summary, with no
 * media or url.
 */
fun toPost(post: PostTable, content: PostTableContent.Text): Post.Text =
    Post.Text(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        text = content.text,
        summary = content.abstract,
    )

/**
 * The nested pdf object is optional. When it is null, url, name and link all become null together.
 * When it is present, its three values are copied flat onto the post.
 */
fun toPost(post: PostTable, content: PostTableContent.Pdf): Post.Pdf =
    Post.Pdf(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = content.source,
        text = content.text,
        summary = content.abstract,
        url = content.pdf?.url,
        name = content.pdf?.name,
        link = content.pdf?.link,
    )

/**
 * source is set to a fixed literal instead of being read from the content, and the result has no
 * summary. Only text and title come from the Thread content.
 */
fun toPost(post: PostTable, content: PostTableContent.Thread): Post.Thread =
    Post.Thread(
        id = post.id,
        createdAt = post.createdAt,
        updatedAt = post.updatedAt,
        publishedAt = post.publishedAt,
        options = post.options.toModel(),
        story = post.story.toModel(),
        profile = post.author?.toModel(),
        commentsCount = post.commentsCount,
        comments = post.comments.map(PostTable.PostComment::toModel),
        locale = post.locale,
        version = post.version,
        headline = post.headline,
        source = "",
        text = content.text,
        title = content.title,
    )
