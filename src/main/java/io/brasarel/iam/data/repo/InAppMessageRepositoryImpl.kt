/*
 * Fetches in-app messages from the API, keeps those whose delivery window covers the current
 * moment and whose id is not marked completed, and caches each returned model by id. Completed ids
 * are stored as a string set in SharedPreferences, so they persist across instances while the
 * in-memory cache does not.
 */
package io.brasarel.iam.data.repo

import android.content.SharedPreferences
import io.brasarel.iam.data.api.InAppMessageApi
import io.brasarel.iam.data.mapper.toModel
import io.brasarel.iam.domain.model.InAppMessage
import io.brasarel.iam.domain.repo.InAppMessageRepository
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Loaded messages are kept in memory by id; the ids of completed ones are kept in preferences.
 */
internal class InAppMessageRepositoryImpl(
    private val api: InAppMessageApi,
    private val prefs: SharedPreferences,
) : InAppMessageRepository {

    /**
     * Filled only by getPending, so getInAppMessage returns null for an id until a getPending call
     * has returned it; entries are not removed here.
     */
    private val loaded = ConcurrentHashMap<Long, InAppMessage>()

    /**
     * The emptySet default makes the non-null assertion hold when nothing has been stored yet.
     */
    private fun completed(): Set<String> = prefs.getStringSet(COMPLETED, emptySet())!!

    override suspend fun getPending(): List<InAppMessage> {
        val now = Date()
        val completed = completed()
        // A message passes when deliveryTime is not after now and exprireTime is null or after
        // now; since after is strict, an expiry equal to now drops the message. Ids are compared
        // as strings because that is how they are stored.
        return api.getInAppMessages()
            .filter { !it.deliveryTime.after(now) && it.exprireTime?.after(now) != false }
            .filter { it.id.toString() !in completed }
            .map { it.toModel() }
            .onEach { loaded[it.id] = it }
    }

    override fun getInAppMessage(id: Long): InAppMessage? = loaded[id]

    override fun setInAppMessageComplete(id: Long) {
        // A new set is built with + instead of adding to the returned one, and apply queues the
        // write without waiting for it.
        prefs.edit().putStringSet(COMPLETED, completed() + id.toString()).apply()
    }

    private companion object {
        const val COMPLETED = "completed"
    }
}
