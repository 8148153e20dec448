/*
 * Turns deep-link navigation arguments into a typed destination: chat or posts content, a Firebase
 * link id, a magic link, or Unknown when the source string is not recognised. Both fromArgs
 * overloads log the incoming bundle and then apply the same mapping to the fragment and dialog
 * argument classes.
 */
package io.brasarel.app.ui.deeplinks

import android.util.Log
import io.brasarel.sdk.pretty

sealed class DeepLinkSource {
    sealed class Content : DeepLinkSource() {
        data class Chat(
            val channelId: Long,
            val chatId: Long
        ) : Content()

        data class Posts(
            val channelId: Long,
            val storyId: Long,
            val postId: Long
        ) : Content()
    }

    data class Firebase(
        val id: String
    ) : DeepLinkSource()

    data class MagicLink(
        val magicLink: String
    ) : DeepLinkSource()

    object Unknown : DeepLinkSource()

    companion object {
        fun fromArgs(args: DeepLinksFragmentArgs): DeepLinkSource {
            Log.d("DeepLinkSource", args.toBundle().pretty())
            // Short and long source names map to the same case, so "c" and "chat" both build
            // Content.Chat from the channel and chat ids, and fields unused by a case are ignored.
            // A Firebase source with a null id returns Unknown early.
            return when (args.source) {
                "c", "chat" -> Content.Chat(
                    channelId = args.channelId,
                    chatId = args.chatId,
                )
                "p", "posts" -> Content.Posts(
                    channelId = args.channelId,
                    storyId = args.storyId,
                    postId = args.postId
                )
                "magic-link" -> MagicLink(args.magicLink)
                "firebase" -> Firebase(
                    id = args.firebaseDeeplinkId ?: return Unknown
                )
                else -> Unknown
            }
        }

        /**
         * This overload mirrors the one above case for case, so the fragment and dialog entry
         * points resolve a given source the same way.
         */
        fun fromArgs(args: DeepLinksDialogFragmentArgs): DeepLinkSource {
            Log.d("DeepLinkSource", args.toBundle().pretty())
            return when (args.source) {
                "c", "chat" -> Content.Chat(
                    channelId = args.channelId,
                    chatId = args.chatId,
                )
                "p", "posts" -> Content.Posts(
                    channelId = args.channelId,
                    storyId = args.storyId,
                    postId = args.postId
                )
                "magic-link" -> MagicLink(args.magicLink)
                "firebase" -> Firebase(
                    id = args.firebaseDeeplinkId ?: return Unknown
                )
                else -> Unknown
            }
        }
    }
}
