package io.brasarel.sdk.messaging.actions

import android.util.Log
import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.data.api.beans.posts.common.PostBean
import io.brasarel.sdk.data.api.beans.posts.isProcessing
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.repo.MapperUtil
import kotlinx.coroutines.delay

@Deprecated("")
class LoadAttachment(
    private val api: ContentApi,
    private val db: AppDatabase,
) {
    suspend operator fun invoke(chatId: Long, id: Long) {
        // attempts rises inside the log message, capping requests at 30; waits run 0, 1 … 9 s, then
        // 10 s, 245 s of waiting at most.
        var attempts = 0
        var attachment: PostBean?
        // Poll until the attachment is processed, backing off up to 10 seconds per attempt
        do {
            delay((attempts * 1000).coerceAtMost(10000).toLong())
            attachment = api.getAttachments(chatId, listOf(id)).firstOrNull()

            Log.d(
                "LoadAttachment",
                "Attempt to load attachment $id: ${++attempts}, attachment: $attachment"
            )
        } while (attempts < 30 && (attachment == null || attachment.isProcessing()))

        // After the last attempt, an attachment that is still processing is saved too.
        if (attachment != null) {
            MapperUtil.Posts.map(attachment)?.first?.let { db.itemsDao().save(listOf(it)) }
        }
    }
}
