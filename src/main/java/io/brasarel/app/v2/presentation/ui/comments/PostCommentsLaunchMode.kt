/*
 * Turns the comment screen's raw navigation arguments into one typed launch case, each carrying
 * the story and post ids and, where needed, a comment id. from maps the mode string: "reply" gives
 * AddReply, "comment" gives Comment, "add-comment" gives AddComment, and "all" gives None.
 */
package io.brasarel.app.v2.presentation.ui.comments

sealed class PostCommentsLaunchMode {
    abstract val storyId: Long
    abstract val postId: Long

    data class None(
        override val storyId: Long,
        override val postId: Long
    ) : PostCommentsLaunchMode()

    data class Comment(
        override val storyId: Long,
        override val postId: Long,
        val commentId: Long
    ) : PostCommentsLaunchMode()

    data class AddComment(
        override val storyId: Long,
        override val postId: Long
    ) : PostCommentsLaunchMode()

    data class AddReply(
        override val storyId: Long,
        override val postId: Long,
        val commentId: Long
    ) : PostCommentsLaunchMode()

    companion object {
        fun from(args: PostCommentsFragmentArgs): PostCommentsLaunchMode {
            // Matching is exact and case sensitive, so "Reply" falls to else and yields None, and
            // the commentId from args is dropped.
            return when (args.mode) {
                "all" -> None(args.storyId, args.postId)
                "reply" -> AddReply(args.storyId, args.postId, args.commentId)
                "comment" -> Comment(args.storyId, args.postId, args.commentId)
                "add-comment" -> AddComment(args.storyId, args.postId)
                else -> None(args.storyId, args.postId)
            }
        }
    }
}
