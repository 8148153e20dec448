package io.brasarel.navigation

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest

object Deeplinks {
    /**
     * Percent encoding, as the navigation's argument decoding reads it back: "a b" encodes as "a%20b".
     */
    private fun encode(value: String) = Uri.encode(value)

    /**
     * Parses the string and builds a request that carries only that URI, with no action or MIME
     * type, so a destination can match it only by its URI pattern.
     */
    private fun toNavLink(url: String) =
            NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse(url))
                    .build()

    object Main {
        fun Open() = toNavLink("nav://main")
    }

    /**
     * Each chat screen puts the id in the last path segment: Chat(42) ends in /chat/42, and a
     * negative id keeps its sign, as in /chat/-3.
     */
    fun Chat(chatId: Long) = NavDeepLinkRequest.Builder
            .fromUri(Uri.parse("nav://app.com/chat/$chatId"))
            .build()

    fun ChatDetails(chatId: Long) = NavDeepLinkRequest.Builder
            .fromUri(Uri.parse("nav://app.com/chat_details/$chatId"))
            .build()

    fun ChatParticipants(chatId: Long) = NavDeepLinkRequest.Builder
            .fromUri(Uri.parse("nav://app.com/chat_participants/$chatId"))
            .build()

    object Comments {
        fun Comments(chatId: Long, postId: Long, commentId: Long) =
                toNavLink("nav://post-comments/all/$postId/$commentId")

        fun Comment(chatId: Long, postId: Long, commentId: Long, threadId: Long) =
                toNavLink("nav://post-comments/comment/$postId/$commentId/$threadId")

        fun Reply(chatId: Long, postId: Long, commentId: Long, threadId: Long) =
                toNavLink("nav://post-comments/reply/$postId/$commentId/$threadId")

        fun AddComment(chatId: Long, postId: Long, commentId: Long) =
                toNavLink("nav://post-comments/add-comment/$postId/$commentId")
    }

    object Stories {
        /**
         * The title is percent-encoded, so "Q&A news" becomes "Q%26A%20news" and cannot add
         * parameters of its own.
         */
        fun Story(storyId: Long, itemId: Long, title: String) = toNavLink(
                "nav://story/${storyId}/${itemId}?title=${encode(title)}"
        )
    }

    object Posts {
        fun Open(chatId: Long, itemId: Long, postId: Long) =
                toNavLink("nav://open-post/$chatId/$itemId/$postId?source=posts")

        fun Social(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-social/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        fun Audio(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-audio/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        fun Video(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-video/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        fun Pdf(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-pdf/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        fun Gallery(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-gallery/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        /**
         * Here storyId and itemId go in the query, not the path, and no argument has a default.
         */
        fun GalleryViewer(storyId: Long, itemId: Long, title: String, showBottomBar: Boolean) =
            toNavLink("nav://viewer-gallery?storyId=$storyId&itemId=$itemId&title=${encode(title)}&showBottomBar=$showBottomBar")

        fun Editorial(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-editorial/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        fun Article(chatId: Long, itemId: Long, title: String = "", showBottomBar: Boolean = true) =
            toNavLink("nav://open-article/$chatId/$itemId?title=${encode(title)}&showBottomBar=$showBottomBar")

        /**
         * Each url is encoded whole, so a url containing "?x=1&y=2" stays one url parameter rather
         * than adding x and y.
         */
        fun PdfViewer(title: String, url: String) = toNavLink(
            "nav://pdf-viewer?title=${Uri.encode(title)}&url=${Uri.encode(url)}"
        )

        fun RichText(chatId: Long, itemId: Long) =
            toNavLink("nav://open-rich-text/$chatId/$itemId")

        // A thread post opens directly in its comments screen
        fun Thread(
            chatId: Long,
            itemId: Long,
            postId: Long,
            title: String = "",
            showBottomBar: Boolean = true
        ) = Comments.Comments(chatId, itemId, postId)
    }

    /**
     * Attachment routes mirror Posts with an -attachment suffix. Every one except Open writes
     * showBottomBar=false, so callers cannot turn the bottom bar on.
     */
    object Attachments {
        fun Open(chatId: Long, itemId: Long, postId: Long) =
            toNavLink("nav://open-post-attachment/$chatId/$itemId/$postId?source=attachments")

        fun Social(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-social-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        fun Audio(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-audio-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        fun Video(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-video-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        fun Pdf(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-pdf-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        fun Gallery(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-gallery-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        /**
         * The query carries chatId where Posts.GalleryViewer carries storyId.
         */
        fun GalleryViewer(chatId: Long, itemId: Long, title: String) =
            toNavLink("nav://viewer-gallery-attachment?chatId=$chatId&itemId=$itemId&title=${encode(title)}&showBottomBar=false")

        fun Editorial(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-editorial-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        fun Article(chatId: Long, itemId: Long, title: String = "") =
            toNavLink("nav://open-article-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")

        /**
         * Unlike Posts.RichText, this takes a title and adds both query parameters.
         */
        fun RichText(chatId: Long, itemId: Long, title: String) =
            toNavLink("nav://open-rich-text-attachment/$chatId/$itemId?title=${encode(title)}&showBottomBar=false")
    }

    object Users {
        fun Profile(userId: Long, enableCreateChat: Boolean = true) =
                toNavLink("nav://user-profile/$userId?enableCreateChat=$enableCreateChat")
    }

    object AbuseReports {
        fun ReportOnUser(userId: Long) =
                toNavLink("nav://report-abuse?target=user&target_id=$userId")

        fun ReportOnPost(postId: Long) =
                toNavLink("nav://report-abuse?target=post&target_id=$postId")

        fun ReportOnMessage(messageId: Long) =
                toNavLink("nav://report-abuse?target=message&target_id=$messageId")

        fun ReportOnChat(chatId: Long) =
                toNavLink("nav://report-abuse?target=chat&target_id=$chatId")

        fun ReportOnComment(commentId: Long) =
                toNavLink("nav://report-abuse?target=comment&target_id=$commentId")
    }

    fun Splash() = toNavLink("nav://splash")

    fun SelectChannelsList() = toNavLink("nav://select-channels-list")

    /**
     * The defaulted title comes first, so callers that leave it out must name the url, as in
     * OpenLink(url = u).
     */
    fun OpenLink(title: String = "", url: String) = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse("nav://web-page?title=${Uri.encode(title)}&url=${Uri.encode(url)}"))
        .build()

    fun OpenInAppReviewPopup() = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse("nav://in-app-review-popup"))
        .build()

    /**
     * Both urls are percent-encoded, so their own "&" and "?" stay inside them. A null previewUrl
     * is left out.
     */
    fun VideoPlayer(videoUrl: String, previewUrl: String?) =
        toNavLink(
            "nav://open-video-player?videoUrl=${Uri.encode(videoUrl)}" +
                (previewUrl?.let { "&previewUrl=${Uri.encode(it)}" } ?: "")
        )
}
