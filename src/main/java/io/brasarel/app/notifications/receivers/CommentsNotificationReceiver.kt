/*
 * Turns a notification of type "comment" into navigation. It selects the notification's channel,
 * opens the commented post screen when the item type maps to one, and then opens the comments for
 * that story item on top.
 */
package io.brasarel.app.notifications.receivers

import androidx.navigation.NavController
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel

class CommentsNotificationReceiver : NotificationReceiver {
    override fun conforms(args: Map<String, String>): Boolean {
        return args["type"] == "comment"
    }

    override fun handle(navController: NavController, args: Map<String, String>): Boolean {
        // All three ids must parse as Long and itemType must be present, otherwise nothing changes
        // and false is returned; conforms checks none of these.
        val channelId = args["channelId"]?.toLongOrNull() ?: return false
        val storyId = args["storyId"]?.toLongOrNull() ?: return false
        val itemId = args["itemId"]?.toLongOrNull() ?: return false
        val itemType = args["itemType"] ?: return false

        Brasarel.setActiveChannel(channelId)

        // "email", "url" and unknown types give no post screen, so only the comments screen is
        // opened.
        val navDeepLinkRequest = when(itemType) {
            "article" -> Deeplinks.Posts.Article(storyId, itemId)
            "audio" -> Deeplinks.Posts.Audio(storyId, itemId)
            "video" -> Deeplinks.Posts.Video(storyId, itemId)
            "email" -> null
            "editorial" -> Deeplinks.Posts.Editorial(storyId, itemId)
            "pdf" -> Deeplinks.Posts.Pdf(storyId, itemId)
            "quote" -> Deeplinks.Posts.Social(storyId, itemId)
            "image" -> Deeplinks.Posts.Gallery(storyId, itemId)
            "url" -> null
            else -> null
        }
        if (navDeepLinkRequest != null) navController.navigate(navDeepLinkRequest)
        navController.navigate(Deeplinks.Comments.Comments(channelId, storyId, itemId))

        return true
    }

}
