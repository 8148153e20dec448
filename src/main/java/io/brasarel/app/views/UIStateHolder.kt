package io.brasarel.app.views

/**
 * App-wide switches of what the post screens show.
 */
object UIStateHolder {
    /** Comments are shown wherever a post allows them. */
    val isCommentsEnabled: Boolean
        @JvmName("commentsEnabled") get() = true

    fun isCommentsEnabled() = isCommentsEnabled
}
