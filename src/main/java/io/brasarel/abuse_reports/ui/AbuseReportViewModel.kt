/*
 * Drives one report from the dialog's pick to the server. isAlreadySent asks ReportsStorage
 * whether this target kind and id were reported before. send moves the state from Picking to
 * Sending and then to Sent or Failed, and it marks the target in storage only after the sending
 * call returns. Chat and comment reports go through their use cases, while user, post and message
 * reports are built here from the API, the content repositories and the database and then handed
 * to the repository.
 */
package io.brasarel.abuse_reports.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.brasarel.abuse_reports.data.util.AbuseReportUtil
import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.domain.entity.MessageAbuseReport
import io.brasarel.abuse_reports.domain.entity.PostAbuseReport
import io.brasarel.abuse_reports.domain.entity.ReporterInfo
import io.brasarel.abuse_reports.domain.entity.UserAbuseReport
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository
import io.brasarel.abuse_reports.domain.usecase.SendChatAbuseReport
import io.brasarel.abuse_reports.domain.usecase.SendCommentAbuseReport
import io.brasarel.abuse_reports.ui.models.AbuseReportReason
import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.data.repo.PostRepository
import io.brasarel.sdk.v2.data.api.user.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends one report on the target that the dialog was opened for, and remembers it in
 * [ReportsStorage] so the same target is not reported twice.
 */
class AbuseReportViewModel(
    private val args: AbuseReportDialogArgs,
    private val storage: ReportsStorage,
    private val sendChatReport: SendChatAbuseReport,
    private val sendCommentReport: SendCommentAbuseReport,
) : ViewModel(), KoinComponent {
    /**
     * Resolved from Koin on first use, rather than passed in like the constructor's dependencies.
     */
    private val reports: ReportAbuseRepository by inject()
    private val users: UserApi by inject()
    private val content: ContentRepository by inject()
    private val posts: PostRepository by inject()
    private val db: AppDatabase by inject()

    enum class State { Picking, Sending, Sent, Failed }

    private val _state = MutableStateFlow(State.Picking)
    val state = _state.asStateFlow()

    /**
     * Built in AbuseReason's order. getValue throws when a reason has no text in REASON_TEXTS, so
     * a new reason needs an entry there or the view model fails to construct.
     */
    val reasons = AbuseReason.values().map { AbuseReportReason(it, REASON_TEXTS.getValue(it)) }

    /**
     * A target kind that is not among the five constants is never counted as sent.
     */
    val isAlreadySent: Boolean
        get() = when (args.target) {
            TARGET_CHAT -> storage.isChatReportSent(args.targetId)
            TARGET_COMMENT -> storage.isCommentReportSent(args.targetId)
            TARGET_POST -> storage.isPostReportSent(args.targetId)
            TARGET_USER -> storage.isUserReportSent(args.targetId)
            TARGET_MESSAGE -> storage.isMessageReportSent(args.targetId)
            else -> false
        }

    fun send(reason: AbuseReason, comment: String?) {
        // Set before the launch so that the dialog disables send at once.
        _state.value = State.Sending
        // The senders read the comment and post from the database, which may not run on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception, whether from the lookups, the sending or the storage save, ends in
            // Failed. Because each save runs in also after its send, a failed send leaves the
            // target unmarked, so it can be reported again.
            _state.value = runCatching {
                when (args.target) {
                    TARGET_CHAT -> sendChatReport(args.targetId, reason, comment)
                        .also { storage.saveChatReportSent(args.targetId) }
                    TARGET_COMMENT -> sendCommentReport(args.targetId, reason, comment)
                        .also { storage.saveCommentReportSent(args.targetId) }
                    TARGET_USER -> sendUserReport(reason, comment).also { storage.saveUserReportSent(args.targetId) }
                    TARGET_POST -> sendPostReport(reason, comment).also { storage.savePostReportSent(args.targetId) }
                    TARGET_MESSAGE -> sendMessageReport(reason, comment).also { storage.saveMessageReportSent(args.targetId) }
                    else -> error("No report is sent on the target ${args.target}")
                }
            }.fold({ State.Sent }, { State.Failed })
        }
    }

    /** The reporter, named when registered. */
    private suspend fun reporter() =
        (if (Brasarel.isUserRegistered()) Brasarel.getMeAsync() else null)?.run { ReporterInfo(id, email, name) }

    /** The reported user, in the active channel. */
    private suspend fun sendUserReport(reason: AbuseReason, comment: String?) {
        // The user comes from the API by the target id, and the channel is the active one; if that
        // channel is not found, the report goes out without a channel id and name.
        val user = users.getUserById(args.targetId)
        val channel = content.getChannel(Brasarel.activeChannel)
        reports.sendReport(UserAbuseReport(channel?.id, channel?.name, user.id.toString(), user.name, user.email,
            reporter(), reason, comment))
    }

    /** The reported post, in its own channel. */
    private suspend fun sendPostReport(reason: AbuseReason, comment: String?) {
        // A missing post throws and the state becomes Failed. The post's own channel is used, not
        // the active one.
        val post = posts.getPost(args.targetId)?.post ?: error("No post ${args.targetId}")
        val channel = content.getChannel(post.channel)
        // With no author, authorId falls back to -1 and authorName to null.
        reports.sendReport(PostAbuseReport(post.channel, channel?.name, post.story.id, post.story.name, post.id,
            AbuseReportUtil.getPostType(post), AbuseReportUtil.getPostTitle(post), post.author?.id ?: -1, post.author?.name,
            reporter(), reason, comment))
    }

    /** The reported message as stored, in its chat of the active channel. */
    private suspend fun sendMessageReport(reason: AbuseReason, comment: String?) {
        // The message and its chat are read from the local database; if either is missing it
        // throws, so only stored messages can be reported.
        val message = db.messagingDao().getMessageById(args.targetId) ?: error("No message ${args.targetId}")
        val chat = db.chatsDao().getChatById(message.chatId) ?: error("No chat ${message.chatId}")
        val channel = content.getChannel(Brasarel.activeChannel)
        // Every id is turned into a string because MessageAbuseReport holds them as strings.
        reports.sendReport(MessageAbuseReport(channel?.id?.toString(), channel?.name, chat.id.toString(), chat.name,
            AbuseReportUtil.getChatType(chat), message.id.toString(), message.text, message.author.id.toString(), message.author.name,
            AbuseReportUtil.getMessageType(message.type), reporter(), reason, comment))
    }

    companion object {
        /**
         * These are the values args.target is compared with; a target outside these five is never
         * reported, and send ends in Failed.
         */
        const val TARGET_USER = "user"
        const val TARGET_POST = "post"
        const val TARGET_MESSAGE = "message"
        const val TARGET_CHAT = "chat"
        const val TARGET_COMMENT = "comment"

        /**
         * Maps each reason to its string resource; it must cover every AbuseReason, as reasons
         * requires.
         */
        private val REASON_TEXTS = mapOf(
            AbuseReason.NudityOrSexualActivity to R.string.abuse_reason_nudity,
            AbuseReason.HateSpeechOrSymbols to R.string.abuse_reason_hate_speech,
            AbuseReason.ViolenceOrDangerousOrganizations to R.string.abuse_reason_violence,
            AbuseReason.SaleOfIllegalOrRegulatedGoods to R.string.abuse_reason_illegal_goods,
            AbuseReason.BullyingOrHarassment to R.string.abuse_reason_bullying,
            AbuseReason.IntellectualPropertyViolation to R.string.abuse_reason_intellectual_property,
            AbuseReason.SuicideSelfInjuryOrEating to R.string.abuse_reason_self_injury,
            AbuseReason.ScamOrFraud to R.string.abuse_reason_scam,
            AbuseReason.FalseInformation to R.string.abuse_reason_false_information,
            AbuseReason.SomethingElse to R.string.abuse_reason_something_else,
        )
    }
}
