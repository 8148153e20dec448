/*
 * Loads one page of a chat's history from PubNub, adds the authors and attachments from the API,
 * and stores all of it in the local Room database. loadHistory fetches the "chat.<id>" channel
 * with message actions, splits the items into reactions and message entities, then requests the
 * message authors and attachments. fetchDeletedMessagesIds then pages backwards through the chat's
 * changes channel to collect deleted message ids. Messages, reactions, members and attachments are
 * saved in one transaction, and the collected ids are marked deleted afterwards.
 */
package io.brasarel.sdk.messaging.actions

import android.util.Log

import androidx.room.withTransaction

import com.pubnub.api.models.consumer.PNBoundedPage

import io.brasarel.messaging.Messaging
import io.brasarel.messaging.fetchMessages
import io.brasarel.sdk.data.db.views.MemberView
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.messaging.PubnubDeserializer
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.deleteEvent
import io.brasarel.sdk.messaging.events.Event
import io.brasarel.sdk.messaging.events.messages.DeleteMessageEvent
import io.brasarel.sdk.messaging.events.messages.MessageEvent
import io.brasarel.sdk.messaging.reactions
import io.brasarel.sdk.messaging.utils.await
import io.brasarel.sdk.messaging.utils.json

/**
 * Copies the member's fields and attaches the given chatId, so one member gives a separate view
 * row per chat.
 */
internal fun Member.asView(chatId: Long) = MemberView(
    id, name, email, avatar, chatId, deleted, access
)

private suspend fun fetchDeletedMessagesIds(
    messaging: Messaging, chatId: Long, lastTimetoken: Long
): List<Long> {
    val chatChannel = "chat.${chatId}.changes"
    val messages = mutableListOf<DeleteMessageEvent>()
    // The first page has no bounds, so the lookup starts from the newest change events.
    var history = messaging.fetchMessages(
        channels = listOf(chatChannel),
        page = PNBoundedPage(null, null, null)
    ).await()
    while (true) {
        val data = history.channels.values.flatten()
            .mapNotNull { it.deleteEvent() }
        messages.addAll(data)
        // A page with no delete events ends the lookup with the ids collected so far.
        val oldest = data.minOfOrNull { it.timetoken } ?: return messages.map { it.messageId }
        // With lastTimetoken 100, a page whose oldest delete event is at 150 fetches again
        // starting at 150, going further back. A page whose oldest event is at 90 stops the loop.
        if (oldest > lastTimetoken && data.isNotEmpty()) {
            history = messaging.fetchMessages(
                channels = listOf(chatChannel), page = PNBoundedPage(oldest, null, null)
            ).await()
        } else {
            // Ids from the final page are kept even when they are older than lastTimetoken.
            return messages.map { it.messageId }
        }
    }
}

internal suspend fun loadHistory(
    messaging: PubnubMessaging, chatId: Long, fromTimetoken: Long
): Int {
    // includeMessageActions makes PubNub return the reactions together with the messages.
    val history = messaging.mPubNub.fetchMessages(
        channels = listOf("chat.${chatId}"),
        page = PNBoundedPage(fromTimetoken, null, null),
        includeMessageActions = true
    ).await()
    // Returns -1 when the response has no entry for this channel.
    val result = history.channels["chat.${chatId}"] ?: return -1

    val reactions = result.map { it.reactions() }.flatten()
    // Only items that deserialize to MessageEvent are kept, so other event kinds are not saved or
    // counted.
    val messages = result
        .map { it.json() }
        .map { PubnubDeserializer.instance.fromJson(it, Event::class.java) }
        .filterIsInstance<MessageEvent>()
        .map { it.toEntity() }
    // Each author is requested once because the ids are deduplicated.
    val members = messaging.api.loadMembersByIds(
        userId = messaging.mPubNub.userId,
        chatId = chatId,
        ids = messages.map { it.author.id }.distinct()
    ).map { it.asView(chatId) }

    val attachments = messages
        .mapNotNull { it.attachmentId }
        .let { messaging.api.loadAttachments(chatId, it) }

    // the smallest loaded message id is the lower bound for the deletions lookup
    val deletedMessages = messages.minOfOrNull { it.id }?.let {
        // When no message events were loaded, this lookup is skipped and deletedMessages stays
        // null.
        fetchDeletedMessagesIds(
            messaging = messaging.mPubNub, chatId = chatId, lastTimetoken = it
        )
    }

    // If any step throws, the whole transaction rolls back. The deletion marks run after
    // saveMessages, so they can also reach rows saved in this same call.
    messaging.db.withTransaction {
        messaging.db.messagesDao().saveMessages(messages)
        messaging.db.actionsDao().save(reactions)
        messaging.db.membersDao().save(members)
        messaging.db.itemsDao().save(attachments)
        deletedMessages?.let { ids ->
            val dao = messaging.db.messagesDao()
            ids.forEach {
                dao.markMessageDeleted(it)
            }
        }
    }

    Log.i(
        "PubnubMessaging",
        "loadHistory:messages:${messages.size}, reactions:${reactions.size}, members:${members.size}, attachments:${attachments.size}, "
    )

    // Counts only message events, not reactions or other raw items.
    return messages.size
}
