/*
 * Models notes as a closed set of text and comment variants that share an id, an optional channel
 * id and a posting time, so a when over Note needs no else branch.
 */
package io.brasarel.sdk.model.notes

import java.util.Date

sealed class Note {

    abstract val id: Long
    /**
     * Nullable on the base type, but Comment overrides it as a non-null Long, so only Text notes
     * can lack a channel.
     */
    abstract val channelId: Long?
    abstract val postedAt: Date

    data class Text(
        override val id: Long,
        override val channelId: Long?,
        override val postedAt: Date,
        val title: String,
        val message: String,
        val content: Content
    ) : Note() {

        /**
         * Chooses what a text note points to: nothing, a link, or a post within a story.
         */
        sealed class Content {
            object None : Content()
            data class Link(val url: String) : Content()
            data class Post(val storyId: Long, val postId: Long) : Content()
        }
    }

    data class Comment(
        override val id: Long,
        override val channelId: Long,
        override val postedAt: Date,
        val action: Action,
        val author: Author,
        val comment: Content,
        val parent: Content?
    ) : Note() {

        enum class Action { Like, Reply, Commented }

        data class Author(val id: Long, val name: String, val email: String, val avatar: String?)

        data class Content(
            val id: Long,
            val channelId: Long,
            val comment: String,
            val parentId: Long?,
            val itemId: Long,
            val storyId: Long
        )
    }
}
