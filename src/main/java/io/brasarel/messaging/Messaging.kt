package io.brasarel.messaging

import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.endpoints.FetchMessages
import com.pubnub.api.endpoints.message_actions.AddMessageAction
import com.pubnub.api.endpoints.message_actions.RemoveMessageAction
import com.pubnub.api.endpoints.presence.SetState
import com.pubnub.api.endpoints.pubsub.Publish
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import io.brasarel.sdk.chat.domain.entity.Keys
import io.brasarel.sdk.messaging.Descriptor
import io.brasarel.sdk.messaging.Room
import java.net.URI
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The realtime client of one signed-in user: the PubNub SDK configured from the keys of the chats
 * response, with its origin on the API host (over TLS when that is). The user's id is the PubNub user id.
 */
class Messaging(keys: Keys, val userId: Long, apiHost: String) {

    val pubnub = PubNub(
        PNConfiguration(UserId(userId.toString()))
            .setPublishKey(keys.pubKey)
            .setSubscribeKey(keys.subKey)
            .setOrigin(URI(apiHost).let { if (it.port > 0) "${it.host}:${it.port}" else it.host })
            .setSecure(URI(apiHost).scheme == "https")
    ).apply { keys.token?.let { setToken(it) } }

    fun addListener(listener: SubscribeCallback) = pubnub.addListener(listener)

    /** The user's own service channel. */
    fun subscribeUser() = pubnub.subscribe().channels(listOf(Descriptor.USER.descriptor(userId))).execute()

    /**
     * The chats' message, change and read-receipt channels with their presence, delivering what
     * was published after [timetoken], or without one after what the subscription got so far.
     */
    fun subscribe(ids: List<Long>, timetoken: Long? = null) = pubnub.subscribe()
        .channels(ids.flatMap { channels(it) })
        .withPresence()
        .withTimetoken(timetoken)
        .execute()

    fun unsubscribe(chatId: Long) = pubnub.unsubscribe().channels(channels(chatId)).execute()

    fun publish(channel: String, message: Any): Publish = pubnub.publish().channel(channel).message(message)

    fun setPresenceState(channels: List<String>, state: Any): SetState =
        pubnub.setPresenceState().channels(channels).state(state)

    fun addMessageAction(channel: String, action: PNMessageAction): AddMessageAction =
        pubnub.addMessageAction().channel(channel).messageAction(action)

    fun removeMessageAction(channel: String, messageTimetoken: Long, actionTimetoken: Long): RemoveMessageAction =
        pubnub.removeMessageAction().channel(channel).messageTimetoken(messageTimetoken).actionTimetoken(actionTimetoken)

    fun destroy() = pubnub.forceDestroy()

    private fun channels(chatId: Long) = Room(chatId).descriptors.let { it.all + it.receipts }
}

/**
 * Messages of the channels older than page.start and not older than page.end, at most page.limit
 * a channel.
 */
fun Messaging.fetchMessages(
    channels: List<String>,
    page: PNBoundedPage,
    includeMessageActions: Boolean = false,
): FetchMessages = pubnub.fetchMessages()
    .channels(channels)
    .start(page.start)
    .end(page.end)
    .maximumPerChannel(page.limit)
    .includeMessageActions(includeMessageActions)

/** Maps the items concurrently, keeping their order. */
suspend fun <A, B> List<A>.pmap(transform: suspend (A) -> B): List<B> = coroutineScope {
    map { async { transform(it) } }.awaitAll()
}
