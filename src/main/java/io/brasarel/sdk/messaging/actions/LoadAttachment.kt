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
        // cnt rises inside the log message, capping requests at 30; waits run 0, 1 … 9 s, then 10
        // s, 245 s of waiting at most.
        var cnt = 0
        var atach: PostBean?
        // Poll until the attachment is processed, backing off up to 10 seconds per attempt
        do {
            delay((cnt * 1000).coerceAtMost(10000).toLong())
            val reposne = api.getAttachments(chatId, listOf(id))
            atach = reposne.firstOrNull()

            Log.d(
                "LoadAttachment",
                "Attempt to load attachment $id: ${++cnt}, attachment: $atach"
            )
        } while (cnt < 30 && (atach == null || atach.isProcessing()))

        // After the last attempt, an attachment that is still processing is saved too.
        if (atach != null) {
            MapperUtil.Posts.map(atach)?.first?.let { db.itemsDao().save(listOf(it)) }
        }
    }
}
