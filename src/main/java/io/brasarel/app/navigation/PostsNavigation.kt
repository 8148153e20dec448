/*
 * Routes a feed post to the screen for its content type, as extension functions on Navigation.
 * navToPostDetails is the entry point: it switches on the post's content and calls either a
 * per-type helper or, when isFullscreen is set, a fullscreen viewer. Most helpers navigate through
 * findNavControllerCompat to a Deeplinks destination built from the story id and post id, then
 * report an analytics event. The fullscreen paths also mark the post as read through
 * SetPostReadUseCaseStatic.
 */
package io.brasarel.app.navigation

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.content.OpenArticleEvent
import io.brasarel.app.analytic.events.content.OpenAudioEvent
import io.brasarel.app.analytic.events.content.OpenImageEvent
import io.brasarel.app.analytic.events.content.OpenPdfEvent
import io.brasarel.app.analytic.events.content.OpenRichTextEvent
import io.brasarel.app.analytic.events.content.OpenSocialEvent
import io.brasarel.app.analytic.events.content.OpenTextEvent
import io.brasarel.app.analytic.events.content.OpenVideoEvent
import io.brasarel.app.extentions.getIntents
import io.brasarel.app.utils.SetPostReadUseCaseStatic
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.requireContext
import io.brasarel.navigation.Deeplinks
import io.brasarel.navigation.LinkHelper
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.video_player.VideoPlayerActivity
import io.brasarel.video_player.VideoPlayerActivityArgs

fun Navigation.navToText(post: PostTable, content: PostTableContent.Text) {
    findNavControllerCompat().navigate(Deeplinks.Posts.Editorial(post.story.id, post.id))
    Analytics.trackEvent(OpenTextEvent(post))
}

fun Navigation.navToPostDetails(post: PostTable, isFullscreen: Boolean = false) {
    // isFullscreen only changes the route for Pdf, Audio, Gallery, Video and Social; Text, Article
    // and RichTextPost ignore it, and Thread posts do nothing at all.
    when (val content = post.content) {
        is PostTableContent.Text -> {
            navToText(post, content)
        }
        is PostTableContent.Pdf -> {
            if (isFullscreen) {
                // Marks the post read before navigating; an absent pdf url is passed to the viewer
                // as an empty string, with the current screen title as its title.
                SetPostReadUseCaseStatic.setRead(post.id)
                Analytics.trackEvent(OpenPdfEvent(post))
                this.findNavControllerCompat().navigate(
                    Deeplinks.Posts.PdfViewer(this.getScreenTitle(), content.pdf?.url ?: "")
                )
            } else {
                this.navToPdf(post, content)
            }
        }
        is PostTableContent.Audio -> {
            if (isFullscreen) {
                // Audio and Social posts in fullscreen both open the gallery viewer rather than a
                // type-specific screen.
                this.navToGalleryFullscreen(post)
            } else {
                this.navToAudio(post, content)
            }
        }
        is PostTableContent.Article -> {
            this.navToArticle(post, content)
        }
        is PostTableContent.Gallery -> {
            if (isFullscreen) {
                this.navToGalleryFullscreen(post)
            } else {
                this.navToGallery(post, content)
            }
        }
        is PostTableContent.Video -> {
            if (isFullscreen) {
                this.navToVideoFullscreen(post, content)
            } else {
                this.navToVideo(post, content)
            }
        }
        is PostTableContent.Social -> {
            if (isFullscreen) {
                this.navToGalleryFullscreen(post)
            } else {
                this.navToSocial(post, content)
            }
        }
        is PostTableContent.Thread -> {
            // ignore this post type
        }
        is PostTableContent.RichTextPost -> {
            Analytics.trackEvent(OpenRichTextEvent(post))
            (this as Fragment).findNavController().navigate(
                "nav://open-rich-text/${post.story.id}/${post.id}".toUri()
            )
        }
    }
}

fun Navigation.navToPdf(post: PostTable, content: PostTableContent.Pdf) {
    this.findNavControllerCompat().navigate(Deeplinks.Posts.Pdf(post.story.id, post.id))

    Analytics.trackEvent(OpenPdfEvent(post))
}

fun Navigation.navToAudio(post: PostTable, content: PostTableContent.Audio) {
    this.findNavControllerCompat().navigate(Deeplinks.Posts.Audio(post.story.id, post.id))
    Analytics.trackEvent(OpenAudioEvent(post))
}

fun Navigation.navToArticle(post: PostTable, content: PostTableContent.Article) {
    // The event is tracked before the branch, so links that leave the app are reported too.
    Analytics.trackEvent(OpenArticleEvent(post))
    // Checks run in order, so a URL matched by both isZoom and isPdf opens as a web page because
    // the Zoom test comes first.
    when {
        LinkHelper.isZoom(content.url) -> {
            requireContext().getIntents().openWebPage(content.url)
        }
        LinkHelper.isDiscord(content.url) -> {
            this.requireContext().getIntents().openWebPage(content.url)
        }
        LinkHelper.isPdf(content.url) -> { // in case of a PDF use the built in pdf reader
            // Unlike the other routes, this uses the article's own title and URL rather than the
            // story and post ids.
            this.findNavControllerCompat().navigate(Deeplinks.Posts.PdfViewer(content.title, content.url))
        }
        else -> {
            this.findNavControllerCompat().navigate(Deeplinks.Posts.Article(post.story.id, post.id))
        }
    }
}

fun Navigation.navToGallery(post: PostTable, content: PostTableContent.Gallery) {
    this.findNavControllerCompat().navigate(Deeplinks.Posts.Gallery(post.story.id, post.id))
    Analytics.trackEvent(OpenImageEvent(post))
}

fun Navigation.navToGalleryFullscreen(post: PostTable) {
    // Passes the current screen title to the viewer, then logs the event and marks the post read.
    this.findNavControllerCompat().navigate(Deeplinks.Posts.GalleryViewer(post.story.id, post.id, getScreenTitle(), true))
    Analytics.trackEvent(OpenImageEvent(post))
    SetPostReadUseCaseStatic.setRead(post.id)
}

fun Navigation.navToVideo(post: PostTable, content: PostTableContent.Video) {
    this.findNavControllerCompat().navigate(Deeplinks.Posts.Video(post.story.id, post.id))
    Analytics.trackEvent(OpenVideoEvent(post))
}

fun Navigation.navToVideoFullscreen(post: PostTable, content: PostTableContent.Video) {
    // Does nothing, not even analytics, unless this Navigation is a Fragment.
    if (this is Fragment) {
        val intent = Intent(this.context, VideoPlayerActivity::class.java).apply {
            // The Brightcove id is preferred; only when it is null is the plain url used, and then
            // video must be non-null. The same value goes into both the intent data and the
            // activity args.
            data = Uri.parse(content.video?.brightcoveId ?: content.video!!.url)
            putExtras(
                VideoPlayerActivityArgs(
                    content.video?.brightcoveId ?: content.video!!.url,
                    content.video?.thumb
                ).toBundle()
            )
        }
        // If the fragment has no context, the activity is not started, yet the event and read mark
        // below still run.
        this.context?.startActivity(intent)

        Analytics.trackEvent(OpenVideoEvent(post))
        SetPostReadUseCaseStatic.setRead(post.id)
    }
}

fun Navigation.navToSocial(post: PostTable, content: PostTableContent.Social) {
    this.findNavControllerCompat().navigate(Deeplinks.Posts.Social(post.story.id, post.id))
    Analytics.trackEvent(OpenSocialEvent(post))
}
