/*
 * Converts domain abuse-report entities into the bean types sent to the API. toBean checks the
 * concrete report type and hands it to one private builder per type. Each builder copies the
 * fields, turning most IDs into strings, and maps the shared reporter info and reason through the
 * private extension functions at the end. A report of any other AbuseReport subtype yields null
 * instead of a bean.
 */
package io.brasarel.abuse_reports.data.api

import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.domain.entity.AbuseReport
import io.brasarel.abuse_reports.domain.entity.ChatAbuseReport
import io.brasarel.abuse_reports.domain.entity.CommentAbuseReport
import io.brasarel.abuse_reports.domain.entity.MessageAbuseReport
import io.brasarel.abuse_reports.domain.entity.PostAbuseReport
import io.brasarel.abuse_reports.domain.entity.ReporterInfo
import io.brasarel.abuse_reports.domain.entity.UserAbuseReport

object ModelMapper {
    /**
     * A missing channel stays null in the bean, while the chat ID is always converted to a string.
     */
    private fun toChatReportBean(report: ChatAbuseReport): ChatAbuseReportBean =
        ChatAbuseReportBean(
            channelId = report.channelId?.toString(),
            channelName = report.channelName,
            chatId = report.chatId.toString(),
            chatName = report.chatName,
            chatType = report.chatType,
            reportedBy = report.reportedBy?.toBean(),
            reason = report.reason.toBean(),
            reporterComment = report.reporterComment,
        )

    /**
     * Unlike the chat and user builders, a missing channel ID or name becomes an empty string
     * instead of null. For example, a comment outside any channel is sent with channelId "" and
     * channelName "".
     */
    private fun toCommentReportBean(report: CommentAbuseReport): CommentAbuseReportBean =
        CommentAbuseReportBean(
            channelId = report.channelId?.toString() ?: "",
            channelName = report.channelName ?: "",
            storyId = report.storyId.toString(),
            storyName = report.storyName,
            postId = report.postId.toString(),
            postType = report.postType,
            postTitle = report.postTitle,
            commentId = report.commentId.toString(),
            commentText = report.commentText,
            commentAuthorId = report.commentAuthorId?.toString(),
            commentAuthorName = report.commentAuthorName,
            reportedBy = report.reportedBy?.toBean(),
            reason = report.reason.toBean(),
            reporterComment = report.reporterComment,
        )

    /**
     * No ID is converted here; every field is passed as is, so each entity field type must already
     * match the bean field type.
     */
    private fun toMessageReportBean(report: MessageAbuseReport): MessageAbuseReportBean =
        MessageAbuseReportBean(
            channelId = report.channelId,
            channelName = report.channelName,
            chatId = report.chatId,
            chatName = report.chatName,
            chatType = report.chatType,
            messageId = report.messageId,
            messageText = report.messageText,
            messageAuthorId = report.messageAuthorId,
            messageAuthorName = report.messageAuthorName,
            messageType = report.messageType,
            reportedBy = report.reportedBy?.toBean(),
            reason = report.reason.toBean(),
            reporterComment = report.reporterComment,
        )

    /**
     * Channel, story, post and author IDs are all turned into strings with no null fallback; only
     * the reporter stays optional.
     */
    private fun toPostReportBean(report: PostAbuseReport): PostAbuseReportBean =
        PostAbuseReportBean(
            channelId = report.channelId.toString(),
            channelName = report.channelName,
            storyId = report.storyId.toString(),
            storyName = report.storyName,
            postId = report.postId.toString(),
            postType = report.postType,
            postTitle = report.postTitle,
            authorId = report.authorId.toString(),
            authorName = report.authorName,
            reportedBy = report.reportedBy?.toBean(),
            reason = report.reason.toBean(),
            reporterComment = report.reporterComment,
        )

    /**
     * Only the channel ID is converted to a string; the reported user ID is passed through
     * unchanged.
     */
    private fun toUserReportBean(report: UserAbuseReport): UserAbuseReportBean =
        UserAbuseReportBean(
            channelId = report.channelId?.toString(),
            channelName = report.channelName,
            reportUserId = report.reportUserId,
            reportUserName = report.reportUserName,
            reportUserEmail = report.reportUserEmail,
            reportedBy = report.reportedBy?.toBean(),
            reason = report.reason.toBean(),
            reporterComment = report.reporterComment,
        )

    /**
     * Callers must handle the null result, which is returned for any report type not matched by
     * the five branches.
     */
    fun toBean(report: AbuseReport): AbuseReportBean? {
        return when (report) {
            is PostAbuseReport -> toPostReportBean(report)
            is CommentAbuseReport -> toCommentReportBean(report)
            is ChatAbuseReport -> toChatReportBean(report)
            is MessageAbuseReport -> toMessageReportBean(report)
            is UserAbuseReport -> toUserReportBean(report)
            else -> null
        }
    }

    /**
     * The id is rendered through a string template, which gives the same text as toString.
     */
    private fun ReporterInfo.toBean() = ReporterInfoBean(
        id = "$id",
        email = email,
        name = name,
    )

    /**
     * The when has no else branch, so a new AbuseReason constant stops this from compiling until
     * it is mapped here.
     */
    private fun AbuseReason.toBean(): AbuseReasonBean = when (this) {
        AbuseReason.NudityOrSexualActivity -> AbuseReasonBean.NudityOrSexualActivity
        AbuseReason.HateSpeechOrSymbols -> AbuseReasonBean.HateSpeechOrSymbols
        AbuseReason.ViolenceOrDangerousOrganizations -> AbuseReasonBean.ViolenceOrDangerousOrganizations
        AbuseReason.SaleOfIllegalOrRegulatedGoods -> AbuseReasonBean.SaleOfIllegalOrRegulatedGoods
        AbuseReason.BullyingOrHarassment -> AbuseReasonBean.BullyingOrHarassment
        AbuseReason.IntellectualPropertyViolation -> AbuseReasonBean.IntellectualPropertyViolation
        AbuseReason.SuicideSelfInjuryOrEating -> AbuseReasonBean.SuicideSelfInjuryOrEating
        AbuseReason.ScamOrFraud -> AbuseReasonBean.ScamOrFraud
        AbuseReason.FalseInformation -> AbuseReasonBean.FalseInformation
        AbuseReason.SomethingElse -> AbuseReasonBean.SomethingElse
    }
}
