/*
 * Loads members for each chat id concurrently, then saves all chat-to-members pairs in one
 * saveMembers call and logs the total count and elapsed time.
 */
package io.brasarel.sdk.messaging.actions

import android.util.Log
import io.brasarel.sdk.domain.repo.MembersRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

@Deprecated("")
class LoadChatsMembers(
    private val repo: MembersRepository
) {
    suspend operator fun invoke(channelId: Long, chatIds: List<Long>) {
        // The scope waits for every async load; if one throws, the others are cancelled and
        // nothing is saved.
        coroutineScope {
            val t = System.currentTimeMillis()

            val all = chatIds
                .map {
                    async {
                        it to repo.loadMembers(channelId, it)
                    }
                }.awaitAll()

            repo.saveMembers(all)

            Log.d("LoadChatsMembers", "loaded ${all.map { it.second }.flatten().size} in ${System.currentTimeMillis() - t} ms")
        }
    }
}
