/*
 * Runs the PubNub SDK against StubServer to check that publish, subscribe, message actions,
 * presence state and history fit together. connect resets the server, configures a client as user
 * 2 on the server's host over plain HTTP, and adds a listener that puts connection statuses,
 * messages, presence events and message actions into one queue. next reads from that queue until
 * an item of the wanted type turns up. The test subscribes and waits for the connected status
 * before publishing, or the message could go out before the subscription and be missed.
 */
package io.brasarel.stubs

import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test

/** The PubNub SDK the app uses, pointed at the stand-in on localhost over plain HTTP. */
class PubNubStubTest {
    /**
     * Written from the SDK's callback threads and read on the test thread, hence a blocking queue.
     */
    private val events = LinkedBlockingQueue<Any>()
    private lateinit var pubnub: PubNub

    @Before
    fun connect() {
        StubServer.reset()
        pubnub = PubNub(PNConfiguration(UserId("2")).apply {
            subscribeKey = "sub-stub"
            publishKey = "pub-stub"
            // origin takes a host without its scheme, and isSecure false makes the SDK reach it
            // over http.
            origin = StubServer.host.removePrefix("http://")
            isSecure = false
        })
        pubnub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {
                // Only the connected status is queued, so next<PNStatusCategory> waits for that
                // one.
                if (status.category == PNStatusCategory.PNConnectedCategory) events.add(status.category)
            }
            override fun message(pubnub: PubNub, message: PNMessageResult) { events.add(message) }
            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) { events.add(presence) }
            override fun messageAction(pubnub: PubNub, result: PNMessageActionResult) { events.add(result) }
            // The remaining event kinds are ignored and never reach the queue.
            override fun signal(pubnub: PubNub, signal: PNSignalResult) {}
            override fun uuid(pubnub: PubNub, result: PNUUIDMetadataResult) {}
            override fun channel(pubnub: PubNub, result: PNChannelMetadataResult) {}
            override fun membership(pubnub: PubNub, result: PNMembershipResult) {}
            override fun file(pubnub: PubNub, result: PNFileEventResult) {}
        })
    }

    /**
     * forceDestroy shuts down the client's threads and connections so nothing runs into the next
     * test.
     */
    @After
    fun disconnect() = pubnub.forceDestroy()

    /**
     * Items of other types are taken off the queue and dropped, so a later next cannot see them;
     * each poll waits up to 10 seconds before failing.
     */
    private inline fun <reified T> next(): T =
        generateSequence { events.poll(10, TimeUnit.SECONDS) ?: error("no ${T::class.simpleName} arrived") }
            .filterIsInstance<T>().first()

    @Test
    fun publishReachesSubscriberAndHistoryCarriesTheAction() {
        pubnub.subscribe().channels(listOf("chat.401")).withPresence().execute()
        next<PNStatusCategory>()
        // sync publishes synchronously and returns the server's timetoken, which the received
        // message must carry as well.
        val sent = pubnub.publish().channel("chat.401").message(mapOf("type" to "text", "text" to "hi")).sync()!!
        val received = next<PNMessageResult>()
        assertEquals("hi", received.message.asJsonObject["text"].asString)
        assertEquals(sent.timetoken, received.timetoken)

        // A reaction on the sent message's timetoken arrives as a message action event.
        pubnub.addMessageAction().channel("chat.401").messageAction(
            PNMessageAction().setType("reaction").setValue("like").setMessageTimetoken(sent.timetoken)
        ).sync()
        assertEquals("like", next<PNMessageActionResult>().messageAction.value)
        pubnub.setPresenceState().channels(listOf("chat.401")).state(mapOf("isTyping" to true)).sync()
        // Presence can deliver other events first, such as the join from subscribing, so the loop
        // skips until the state-change.
        val typing = generateSequence { next<PNPresenceEventResult>() }.first { it.event == "state-change" }
        assertEquals(true, typing.state.asJsonObject["isTyping"].asBoolean)

        // History is fetched with message actions included; the list is oldest first, so the
        // newest message is last and the channel's opening message is first.
        val history = pubnub.fetchMessages().channels(listOf("chat.401")).maximumPerChannel(25)
            .includeMessageActions(true).sync()!!.channels["chat.401"]!!
        val item = history.last()
        assertEquals(sent.timetoken, item.timetoken)
        // Actions are grouped by type and then by value; single fails unless user 2 added this
        // like exactly once.
        assertNotNull(item.actions["reaction"]!!["like"]!!.single { it.uuid == "2" })
        assertEquals("Welcome to the newsroom chat", history.first().message.asJsonObject["text"].asString)
    }
}
