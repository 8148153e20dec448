package io.brasarel.messaging.ui.models

/** The picture or video an attachment shows, with its size in pixels. */
sealed class Media {
    data class Image(val width: Int, val height: Int, val url: String, val caption: String? = null) : Media()

    data class Video(val width: Int, val height: Int, val url: String, val thumb: String?, val preview: Image?) : Media()
}

/** Who wrote a message. */
data class MessageAuthor(val id: Long, val name: String, val avatar: String?)

/** How many members reacted to a message with each reaction. */
data class MessageReactions(val like: Int, val love: Int, val haha: Int, val wow: Int, val sad: Int, val angry: Int)
