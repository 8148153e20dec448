/*
 * Builds and sends an abuse report for one comment. It searches for the comment in the comments
 * cache and among the post repository's comments, then loads the post it belongs to. That post
 * supplies the story, post and channel details, and the reporter is attached only for a registered
 * user. Unlike the chat report, this runs on the caller's dispatcher.
 */
package io.brasarel.abuse_reports.data.interaction

import io.brasarel.abuse_reports.data.util.AbuseReportUtil
import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.domain.entity.CommentAbuseReport
import io.brasarel.abuse_reports.domain.entity.ReporterInfo
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository
import io.brasarel.abuse_reports.domain.usecase.SendCommentAbuseReport
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.comments.CommentsCache
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.data.repo.PostRepository
import io.brasarel.sdk.v2.domain.entities.UserEntity

internal class SendCommentAbuseReportImpl(
    private val commentsCache: CommentsCache,
    private val postRepository: PostRepository,
    private val reportsRepo: ReportAbuseRepository,
    private val contentRepo: ContentRepository
) : SendCommentAbuseReport {

    override suspend fun invoke(
        commentId: Long,
        abuseReason: AbuseReason?,
        userExplanation: String?
    ) {
        // Both lookups always run, and each report field takes the cached value first, falling
        // back to the pending one only when the cached value is null.
        val cachedComment = commentsCache.getComment(commentId)
        val pendingComment = postRepository.getPostComment(commentId)
        // The post id is the cached comment's itemId or else the pending comment's postId. If
        // neither lookup finds the comment, or no post matches that id, the call returns without
        // sending. Despite its name, comment holds the post.
        val comment = when {
            cachedComment != null -> cachedComment.itemId
            pendingComment != null -> pendingComment.postId
            else -> return
        }.let { postId ->
            postRepository.getPost(postId)
        }?.post ?: return

        // The channel is the post's own channel rather than the active one.
        val channel = contentRepo.getChannel(comment.channel)


        val user: UserEntity? = if (!Brasarel.isUserRegistered()) {
            null
        } else {
            Brasarel.getMeAsync()
        }

        // Missing comment data is filled with -1 for ids and "" for text and names. For example, a
        // pending comment with no author gives commentAuthorId -1 and commentAuthorName "". A null
        // reason becomes SomethingElse.
        reportsRepo.sendReport(
            CommentAbuseReport(
                channelId = channel?.id,
                channelName = channel?.name,
                storyId = comment.story.id,
                storyName = comment.story.name,
                postId = comment.id,
                postType = AbuseReportUtil.getPostType(comment),
                postTitle = AbuseReportUtil.getPostTitle(comment),
                commentId = cachedComment?.id
                    ?: pendingComment?.id ?: -1,
                commentText = cachedComment?.content
                    ?: pendingComment?.text ?: "",
                commentAuthorId = cachedComment?.author?.id
                    ?: pendingComment?.author?.id ?: -1,
                commentAuthorName = cachedComment?.author?.name
                    ?: pendingComment?.author?.name ?: "",
                reportedBy = user?.run { ReporterInfo(id, email, name) },
                reason = abuseReason ?: AbuseReason.SomethingElse,
                reporterComment = userExplanation
            )
        )
    }
}
