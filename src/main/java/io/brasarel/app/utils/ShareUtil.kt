/*
 * Opens the system share chooser for files, URLs and posts. Posts are reduced to a single text
 * item based on their content kind, and nothing is shared when no such item exists. Each method
 * builds an intent and starts the chooser from the given context or activity.
 */
package io.brasarel.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import io.brasarel.app.R
import io.brasarel.app.v2.entities.posts.Content
import io.brasarel.app.v2.entities.posts.GalleryPage
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import java.io.File

object ShareUtil {

    /**
     * The URI authority is the package name plus ".fileprovider". FileProvider rejects files that
     * no provider with that authority is configured to serve. The read-permission flag lets the
     * chosen app open the content URI.
     */
    fun shareFile(context: Context, file: File, type:String) {
        val photoURI = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".fileprovider",
                file)

        val myIntent = Intent(Intent.ACTION_SEND)
        myIntent.type = type
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        myIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        context.startActivity(Intent.createChooser(myIntent, context.getString(R.string.label_share_to)))
    }

    /**
     * Shares the URL as plain text, not the image data.
     */
    fun shareImage(context: Activity, url: String) {

        val shareIntent = ShareCompat.IntentBuilder
                .from(context)
                .setChooserTitle("Share via")
                .setType("text/plain")
                .setText(url)
                .createChooserIntent()

        context.startActivity(shareIntent)
    }

    /**
     * Gallery content is cast by its type, so an Image gallery must start with an image page and a
     * Video gallery with a video page. Audio galleries, multi-item galleries and null content
     * share nothing.
     */
    @Deprecated("")
    fun share(activity: Activity, post: Post) {
        val text = when (val content = post.content) {
            is Content.Article -> content.url
            is Content.Social -> content.quoteUrl
            is Content.Gallery -> {
                when (content.type) {
                    Content.Gallery.Type.Image -> {
                        (content.gallery.first() as GalleryPage.Image).image.url
                    }
                    Content.Gallery.Type.Video -> {
                        (content.gallery.first() as GalleryPage.Video).video.url
                    }
                    Content.Gallery.Type.Audio -> return
                    Content.Gallery.Type.Gallery -> return
                }
            }
            is Content.Text -> content.text
            null -> return
        }

        val shareIntent = ShareCompat.IntentBuilder
                .from(activity)
                .setChooserTitle("Share via")
                .setType("text/plain")
                .setText(text)
                .createChooserIntent()

        activity.startActivity(shareIntent)
    }

    @Deprecated("")
    fun shareLink(activity: Activity, link: String) {

        val shareIntent = ShareCompat.IntentBuilder
                .from(activity)
                .setChooserTitle("Share via")
                .setType("text/plain")
                .setText(link)
                .createChooserIntent()

        activity.startActivity(shareIntent)
    }

    /**
     * Missing gallery images or video URLs end the call silently, as do audio content and any
     * other content kind or null.
     */
    fun share(activity: Activity, post: PostTable) {
        val text = when (val content = post.content) {
            is PostTableContent.Article -> content.url
            is PostTableContent.Social -> content.url
            is PostTableContent.Gallery -> content.gallery.firstOrNull()?.image?.url ?: return
            is PostTableContent.Video -> content.video?.url ?: return
            is PostTableContent.Audio -> return
            is PostTableContent.Text -> content.text
            else -> return
        }

        val shareIntent = ShareCompat.IntentBuilder
                .from(activity)
                .setChooserTitle("Share via")
                .setType("text/plain")
                .setText(text)
                .createChooserIntent()

        activity.startActivity(shareIntent)
    }
}
