/*
 * Builds and sends an abuse report for one chat. It looks the chat up in the local database by id,
 * resolves the active channel and, only for a registered user, the current user. It then packs
 * these with the reason and comment into a ChatAbuseReport for the reports repository. The whole
 * call runs on the IO dispatcher.
 */
package io.brasarel.abuse_reports.data.interaction

import io.brasarel.abuse_reports.data.util.AbuseReportUtil
import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.domain.entity.ChatAbuseReport
import io.brasarel.abuse_reports.domain.entity.ReporterInfo
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository
import io.brasarel.abuse_reports.domain.usecase.SendChatAbuseReport
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.domain.entities.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendChatAbuseReportImpl(
    private val contentRepo: ContentRepository,
    private val reportsRepo: ReportAbuseRepository,
    private val db: AppDatabase
) : SendChatAbuseReport {

    override suspend fun invoke(
        chatId: Long,
        reason: AbuseReason?,
        userComment: String?
    ) = withContext(Dispatchers.IO) {
        // If no stored chat matches chatId, the call ends quietly and no report is sent.
        val chat = db.chatsDao().getChatById(chatId) ?: return@withContext
        val channel = contentRepo.getChannel(Brasarel.activeChannel)


        // An unregistered reporter yields a null user, so reportedBy is null and the report is
        // sent anonymously.
        val user: UserEntity? = if (!Brasarel.isUserRegistered()) {
            null
        } else {
            Brasarel.getMeAsync()
        }

        // A null reason defaults to SomethingElse, and a missing channel leaves channelId and
        // channelName null.
        reportsRepo.sendReport(
            ChatAbuseReport(
                channelId = channel?.id,
                channelName = channel?.name,
                chatId = chat.id,
                chatName = chat.name,
                chatType = AbuseReportUtil.getChatType(chat),
                reportedBy = user?.run { ReporterInfo(id, email, name) },
                reason = reason ?: AbuseReason.SomethingElse,
                reporterComment = userComment
            )
        )
    }
}
