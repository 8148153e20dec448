/*
 * Opens the post screen for a notification about a story item whose itemType is in a fixed set,
 * after switching to its channel. The post screen replaces the main destination on the back stack.
 */
package io.brasarel.app.notifications.receivers

import androidx.navigation.NavController
import androidx.navigation.navOptions
import io.brasarel.app.R
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel

class PostNotificationReceiver : NotificationReceiver {
    /**
     * Keep this in step with the when in handle: a type listed here but missing there makes handle
     * return false after conforms passed.
     */
    private val itemTypes = listOf(
        "article", "quote", "video", "audio", "image", "pdf", "editorial", "thread", "post"
    )

    override fun conforms(args: Map<String, String>): Boolean {
        // Ids must parse as Long, so "12" passes while "abc" or "1.5" is rejected.
        return args["channelId"] != null && args["channelId"]?.toLongOrNull() != null
                && args["title"] != null && args["message"] != null
                && args["itemType"] != null && itemTypes.contains(args["itemType"])
                && args["storyId"] != null && args["storyId"]?.toLongOrNull() != null
                && args["itemId"] != null && args["itemId"]?.toLongOrNull() != null
    }

    override fun handle(navController: NavController, args: Map<String, String>): Boolean {
        val channelId = args["channelId"]?.toLongOrNull() ?: return false
        val storyId = args["storyId"]?.toLongOrNull() ?: return false
        val itemId = args["itemId"]?.toLongOrNull() ?: return false
        val itemType = args["itemType"]

        Brasarel.setActiveChannel(channelId)

        val navDeepLinkRequest = when(itemType) {
            "article" -> Deeplinks.Posts.Article(storyId, itemId)
            "quote" -> Deeplinks.Posts.Social(storyId, itemId)
            "video" -> Deeplinks.Posts.Video(storyId, itemId)
            "audio" -> Deeplinks.Posts.Audio(storyId, itemId)
            "image" -> Deeplinks.Posts.Gallery(storyId, itemId)
            "pdf" -> Deeplinks.Posts.Pdf(storyId, itemId)
            "editorial" -> Deeplinks.Posts.Editorial(storyId, itemId)
            "thread" -> Deeplinks.Posts.Thread(channelId, storyId, itemId)
            "post" -> Deeplinks.Posts.RichText(storyId, itemId)
            else -> return false
        }

        // popUpTo with inclusive removes nav_main, which NotificationHandler has just navigated
        // to, from the back stack before the post screen is added.
        navController.navigate(navDeepLinkRequest, navOptions { popUpTo(R.id.nav_main) { inclusive = true } })

        return true
    }
}
