package io.brasarel.sdk.messaging

import io.kit.base.extentions.toSpec
import io.brasarel.messaging.beans.user.ServiceEvent
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.ChatEntity
import io.brasarel.sdk.data.db.tables.ReceiptsEntity
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.messaging.actions.fetchMessages
import io.brasarel.sdk.messaging.apis.AttachmentService
import io.brasarel.sdk.messaging.internal.attachment.PostAttachmentBody
import io.brasarel.sdk.util.FileTranscoder
import kotlinx.coroutines.delay

class PubnubMessaging {
    /**
     * Failures at any step come back as a failed Result rather than being thrown; later steps are
     * skipped.
     */
    private suspend fun PubnubMessaging.joinChatSync(chatId: Long) = kotlin.runCatching {
        delay(500L)
        // Capture the timetoken before loading and fetching, so that subscribing from it delivers
        // anything published while history loads instead of dropping it.
        val timetoken = Timetoken.now()
        chatRepo.loadChatAndCache(Brasarel.activeChannel, chatId)
        fetchMessages(this@PubnubMessaging, fetchDown = false, roomIds = listOf(chatId)) { }
        val members = membersRepo.loadMembers(Brasarel.activeChannel, chatId)
        membersRepo.saveMembers(listOf(chatId to members))
        mPubNub.subscribe(listOf(chatId), timetoken.timetoken)
    }

    private suspend fun PubnubMessaging.leaveChatSync(chatId: Long) = kotlin.runCatching {
        // Unsubscribe first so no new messages land after the local messages are deleted.
        mPubNub.unsubscribe(chatId)
        chatRepo.leaveChat(Brasarel.activeChannel, chatId)
        db.messagesDao().deleteMesssagesInChat(chatId)
        chatRepo.getChatById(chatId)
            ?.let { chat ->
                // Joined chats are dropped locally, others keep their entry with access reset
                when (chat.accessType) {
                    Chat.AccessType.Join -> db.chatsDao().__delete(chatId)
                    Chat.AccessType.Ban -> db.chatsDao().updateOne(chatId) {
                        it?.copy(access = ChatAccess.None)
                    }

                    Chat.AccessType.Owner -> db.chatsDao().updateOne(chatId) {
                        it?.copy(access = ChatAccess.None)
                    }

                    else -> {}
                }
            }
    }

    private fun PubnubMessaging.postAttachment(
        body: PostAttachmentBody,
        chatId: Long,
        onFail: (Throwable) -> Unit
    ) {
        val spec = body.fileUri.toSpec(context)
        // Unsupported types fail through onFail before any transcoding starts.
        if (!AttachmentService.fileMimeRegex.matches(spec.mime)) {
            onFail(Throwable("wrong file mimeType: ${spec.mime}"))
            return
        }
        // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB).
        val maxSize = 100 * 1024 * 1024L
        val callback = postAttachmentCallback(onFail, this, spec, body, chatId)
        FileTranscoder(context, spec, maxSize).execute(callback)
    }

    inner class ServiceEventHandler {

        /**
         * A missing row stays missing; no entity is created.
         */
        private val bannedChatUpdate: (ChatEntity?) -> ChatEntity? = { previous ->
            previous?.copy(access = ChatAccess.Banned)
        }

        private suspend fun ServiceEventHandler.saveReadReceipts(event: ServiceEvent.User.ReadReceipts) {
            val saved = db.receiptsDao().all()
            // An existing receipt keeps its lastReadMsgId and only readAt moves; a new one starts
            // with null.
            val asEntities = event.receipts.map { (chatId, timetoken) ->
                saved.firstOrNull { it.chatId == chatId }
                    ?.copy(readAt = timetoken)
                    ?: ReceiptsEntity(
                        chatId = chatId,
                        readAt = timetoken,
                        lastReadMsgId = null,
                    )
            }
            db.receiptsDao().save(asEntities)
        }

    }
}
