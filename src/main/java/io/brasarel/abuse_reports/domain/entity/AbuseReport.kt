/*
 * Models a report in the app's own terms, before it is mapped to the bean sent to the server. Each
 * subclass names one kind of target and carries the ids and names needed to find it, along with
 * the three fields every report shares. The view model fills these from the API, the content
 * repositories and the local database.
 */
package io.brasarel.abuse_reports.domain.entity

/**
 * A report of content or a person to the moderators. reportedBy is null for anonymous (demo)
 * reporters.
 */
sealed class AbuseReport {
    abstract val reportedBy: ReporterInfo?
    abstract val reason: AbuseReason
    abstract val reporterComment: String?
}

/**
 * The id is a Long here; the bean keeps it as a string.
 */
data class ReporterInfo(val id: Long, val email: String?, val name: String?)

/**
 * authorId is -1 when the view model finds no author on the post.
 */
data class PostAbuseReport(
    val channelId: Long,
    val channelName: String?,
    val storyId: Long,
    val storyName: String?,
    val postId: Long,
    val postType: String,
    val postTitle: String,
    val authorId: Long,
    val authorName: String?,
    override val reportedBy: ReporterInfo?,
    override val reason: AbuseReason,
    override val reporterComment: String?,
) : AbuseReport()

data class CommentAbuseReport(
    val channelId: Long?,
    val channelName: String?,
    val storyId: Long,
    val storyName: String?,
    val postId: Long,
    val postType: String,
    val postTitle: String,
    val commentId: Long,
    val commentText: String,
    val commentAuthorId: Long?,
    val commentAuthorName: String,
    override val reportedBy: ReporterInfo?,
    override val reason: AbuseReason,
    override val reporterComment: String?,
) : AbuseReport()

data class ChatAbuseReport(
    val channelId: Long?,
    val channelName: String?,
    val chatId: Long,
    val chatName: String?,
    val chatType: String,
    override val reportedBy: ReporterInfo?,
    override val reason: AbuseReason,
    override val reporterComment: String?,
) : AbuseReport()

/**
 * Unlike the other kinds, every id here is already a string; the view model converts them with
 * toString.
 */
data class MessageAbuseReport(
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
    override val reportedBy: ReporterInfo?,
    override val reason: AbuseReason,
    override val reporterComment: String?,
) : AbuseReport()

/**
 * The user's id is a string here, but the channel id is a nullable Long.
 */
data class UserAbuseReport(
    val channelId: Long?,
    val channelName: String?,
    val reportUserId: String,
    val reportUserName: String?,
    val reportUserEmail: String?,
    override val reportedBy: ReporterInfo?,
    override val reason: AbuseReason,
    override val reporterComment: String?,
) : AbuseReport()
