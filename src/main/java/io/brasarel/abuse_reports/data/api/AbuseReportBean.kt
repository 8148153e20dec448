/*
 * Describes the JSON body of a report, with one data class per target kind under a sealed base.
 * Jackson writes the subtype's name into a "type" property, so a PostAbuseReportBean goes out with
 * "type": "post", and the same names let a body be read back into the right class. All ids are
 * strings here, while several domain reports carry them as Long.
 */
package io.brasarel.abuse_reports.data.api

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * A report as the reports server takes it: ids as strings, the kind in "type".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(value = PostAbuseReportBean::class, name = "post"),
    JsonSubTypes.Type(value = CommentAbuseReportBean::class, name = "comment"),
    JsonSubTypes.Type(value = ChatAbuseReportBean::class, name = "chat"),
    JsonSubTypes.Type(value = MessageAbuseReportBean::class, name = "message"),
    JsonSubTypes.Type(value = UserAbuseReportBean::class, name = "user"),
)
sealed class AbuseReportBean {
    /**
     * Nullable, so a report can go out without a reporter.
     */
    abstract val reportedBy: ReporterInfoBean?
    abstract val reason: AbuseReasonBean
    abstract val reporterComment: String?
}

data class ReporterInfoBean(val id: String, val email: String?, val name: String?)

/**
 * Same ten names in the same order as AbuseReason. Jackson writes an enum by its name by default,
 * so renaming an entry changes what the server receives.
 */
enum class AbuseReasonBean {
    NudityOrSexualActivity,
    HateSpeechOrSymbols,
    ViolenceOrDangerousOrganizations,
    SaleOfIllegalOrRegulatedGoods,
    BullyingOrHarassment,
    IntellectualPropertyViolation,
    SuicideSelfInjuryOrEating,
    ScamOrFraud,
    FalseInformation,
    SomethingElse,
}

/**
 * In the post report, authorName and the channel and story names may be null; the ids, postType
 * and postTitle may not.
 */
data class PostAbuseReportBean(
    val channelId: String,
    val channelName: String?,
    val storyId: String,
    val storyName: String?,
    val postId: String,
    val postType: String,
    val postTitle: String,
    val authorId: String,
    val authorName: String?,
    override val reportedBy: ReporterInfoBean?,
    override val reason: AbuseReasonBean,
    override val reporterComment: String?,
) : AbuseReportBean()

/**
 * Here channelId and channelName are both required, and commentAuthorId may be null while
 * commentAuthorName may not.
 */
data class CommentAbuseReportBean(
    val channelId: String,
    val channelName: String,
    val storyId: String,
    val storyName: String?,
    val postId: String,
    val postType: String,
    val postTitle: String,
    val commentId: String,
    val commentText: String,
    val commentAuthorId: String?,
    val commentAuthorName: String,
    override val reportedBy: ReporterInfoBean?,
    override val reason: AbuseReasonBean,
    override val reporterComment: String?,
) : AbuseReportBean()

/**
 * A chat report; its channel is optional.
 */
data class ChatAbuseReportBean(
    val channelId: String?,
    val channelName: String?,
    val chatId: String,
    val chatName: String?,
    val chatType: String,
    override val reportedBy: ReporterInfoBean?,
    override val reason: AbuseReasonBean,
    override val reporterComment: String?,
) : AbuseReportBean()

data class MessageAbuseReportBean(
    val channelId: String?,
    val channelName: String?,
    val chatId: String,
    val chatName: String?,
    val chatType: String,
    val messageId: String,
    val messageText: String,
    val messageAuthorId: String,
    val messageAuthorName: String?,
    val messageType: String,
    override val reportedBy: ReporterInfoBean?,
    override val reason: AbuseReasonBean,
    override val reporterComment: String?,
) : AbuseReportBean()

/**
 * The reported user is named by reportUserId, and the reporter is in reportedBy.
 */
data class UserAbuseReportBean(
    val channelId: String?,
    val channelName: String?,
    val reportUserId: String,
    val reportUserName: String?,
    val reportUserEmail: String?,
    override val reportedBy: ReporterInfoBean?,
    override val reason: AbuseReasonBean,
    override val reporterComment: String?,
) : AbuseReportBean()
