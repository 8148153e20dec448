/*
 * Groups the report targets, each holding the id of the post, user or comment.
 */
package io.kit.base

/**
 * Navigation targets for abuse reports.
 */
class NavigationTargets {
    data class PostAbuseReportTarget(val postId: Long): NavigationTarget

    data class UserAbuseReportTarget(val userId: Long): NavigationTarget

    data class CommentAbuseReportTarget(val commentId: Long): NavigationTarget
}
