/*
 * Pulls the channel, title and address that content events report from either the app's Post model
 * or a stored PostTable row, with one overload per shape. Any content kind without a matching
 * value gives null.
 */
package io.brasarel.app.analytic

import io.brasarel.app.v2.entities.posts.Content
import io.brasarel.app.v2.entities.posts.GalleryPage
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.kit.base.extentions.trimTo

// What the content events report of a post: its channel, its title and the address it points to,
// each cut to 99 characters.

/** The app's post model has no channel, so the active one is reported. */
fun getAnalitycChannelId(post: Post): String? = Brasarel.getActiveChannel().toString()

fun getAnalitycChannelId(post: PostTable): String? = post.channel.toString()

fun getAnalitycTitle(post: Post): String? =
    (post.headline ?: (post.content as? Content.Article)?.title)?.trimTo(99)

/**
 * Unlike the Post version, thread titles count here when there is no headline.
 */
fun getAnalitycTitle(post: PostTable): String? = (post.headline ?: when (val content = post.content) {
    is PostTableContent.Article -> content.title
    is PostTableContent.Thread -> content.title
    else -> null
})?.trimTo(99)

/**
 * A gallery reports the address of its first page, whatever media that page holds.
 */
fun getAnalitycUrl(post: Post): String? = when (val content = post.content) {
    is Content.Article -> content.url
    is Content.Social -> content.quoteUrl
    is Content.Gallery -> when (val page = content.gallery.firstOrNull()) {
        is GalleryPage.Image -> page.image.url
        is GalleryPage.Video -> page.video.url
        is GalleryPage.Audio -> page.audio.url
        null -> null
    }
    else -> null
}?.trimTo(99)

/**
 * The row version also covers video, audio and PDF content, each null when that media is absent; a
 * gallery reports its first image's address.
 */
fun getAnalitycUrl(post: PostTable): String? = when (val content = post.content) {
    is PostTableContent.Article -> content.url
    is PostTableContent.Social -> content.url
    is PostTableContent.Gallery -> content.gallery.firstOrNull()?.image?.url
    is PostTableContent.Video -> content.video?.url
    is PostTableContent.Audio -> content.audio?.url
    is PostTableContent.Pdf -> content.pdf?.url
    else -> null
}?.trimTo(99)
