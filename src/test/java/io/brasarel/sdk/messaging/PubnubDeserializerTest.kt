/*
 * Feeds hand-written JSON through PubnubDeserializer.fromJson, checks which Event subclass comes
 * back, then turns MessageEvents into rows with toEntity and checks their fields. The info helper
 * builds an info-type chat message with a fixed id, chat and author, so cases differ only in
 * subtype and data. Several inputs fit more than one shape, such as a text type carrying the
 * readReceipt serviceType, so each case pins down which kind takes precedence. The last test
 * covers inputs that fall to UnknownEvent, default to empty fields, or throw.
 */
package io.brasarel.sdk.messaging

import com.google.gson.JsonParser
import io.brasarel.chat_sdk.db.entity.types.MessageType
import io.brasarel.sdk.messaging.events.ChatReadReceiptsEvent
import io.brasarel.sdk.messaging.events.Event
import io.brasarel.sdk.messaging.events.UnknownEvent
import io.brasarel.sdk.messaging.events.chat.AddUsersEvent
import io.brasarel.sdk.messaging.events.chat.ChangeChatDescriptionEvent
import io.brasarel.sdk.messaging.events.chat.ChangeChatNameEvent
import io.brasarel.sdk.messaging.events.chat.CreateChatEvent
import io.brasarel.sdk.messaging.events.chat.JoinChatEvent
import io.brasarel.sdk.messaging.events.chat.LeaveChatEvent
import io.brasarel.sdk.messaging.events.chat.PinPostToChatEvent
import io.brasarel.sdk.messaging.events.chat.PinStoryToChatEvent
import io.brasarel.sdk.messaging.events.chat.RemoveUsersEvent
import io.brasarel.sdk.messaging.events.chat.UnPinPostToChatEvent
import io.brasarel.sdk.messaging.events.chat.UnPinStoryToChatEvent
import io.brasarel.sdk.messaging.events.messages.AttachmentMessageEvent
import io.brasarel.sdk.messaging.events.messages.DeleteMessageEvent
import io.brasarel.sdk.messaging.events.messages.MessageEvent
import io.brasarel.sdk.messaging.events.messages.TextMessageEvent
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PubnubDeserializerTest {
    /**
     * Input goes through Gson's JsonParser first, so it must be valid JSON; a bare JSON string
     * such as "plain text" parses and reaches fromJson as a primitive.
     */
    private fun parse(json: String): Event = PubnubDeserializer.fromJson(JsonParser.parseString(json))

    /**
     * Every info case shares the id, chatId 7, type info, serviceType chat and an author; data is
     * spliced in raw, so it must itself be a JSON value.
     */
    private fun info(subtype: String, data: String) =
        """{"id":17000000000000000,"chatId":7,"type":"info","serviceType":"chat","subtype":"$subtype","author":{"id":3,"name":"Cleo"},"data":$data}"""

    @Test
    fun eachKindInTheDeserializersOrder() {
        // Join and leave split on data.self: with self true they are the member's own join or
        // leave, with only users they become add or remove events. Change splits on which keys are
        // present: name plus payload is still a name change, payload plus story a description
        // change, story with item and oldPinned a story pin, item with oldPinned a post pin,
        // oldPinned with an id a story unpin and oldPinned with only a type a post unpin.
        val cases = listOf(
            """{"type":"text","serviceType":"readReceipt"}""" to TextMessageEvent::class,
            """{"type":"post","attachment":{"id":5}}""" to AttachmentMessageEvent::class,
            info("create", "{}") to CreateChatEvent::class,
            info("join", """{"self":true,"users":[3]}""") to JoinChatEvent::class,
            info("leave", """{"self":true}""") to LeaveChatEvent::class,
            info("join", """{"users":[4]}""") to AddUsersEvent::class,
            info("leave", """{"users":[4]}""") to RemoveUsersEvent::class,
            info("change", """{"name":"N","payload":"P"}""") to ChangeChatNameEvent::class,
            info("change", """{"payload":"P","story":{"id":1}}""") to ChangeChatDescriptionEvent::class,
            info("change", """{"story":{"id":1},"item":{"id":2},"oldPinned":{"type":"x"}}""") to PinStoryToChatEvent::class,
            info("change", """{"item":{"id":2},"oldPinned":{}}""") to PinPostToChatEvent::class,
            info("change", """{"oldPinned":{"id":1}}""") to UnPinStoryToChatEvent::class,
            info("change", """{"oldPinned":{"type":"article"}}""") to UnPinPostToChatEvent::class,
            """{"type":"delete","messageId":9,"serviceType":"readReceipt"}""" to DeleteMessageEvent::class,
            """{"serviceType":"readReceipt","chatId":7,"lastReadMessage":9}""" to ChatReadReceiptsEvent::class,
        )
        // The json string is the assertion message, so a failure names the input that went to the
        // wrong class; comparing KClass checks the exact class, not a subtype.
        cases.forEach { (json, kind) -> assertEquals(json, kind, parse(json)::class) }
    }

    @Test
    fun eventsBecomeMessageRows() {
        // The id 17000000000000000 is expected to become a created Date of 1_700_000_000_000 ms, a
        // factor of 10,000 between the two.
        val text = (parse("""{"id":17000000000000000,"chatId":7,"type":"text","text":"Hi","author":{"id":3,"name":"Cleo"}}""") as MessageEvent).toEntity()
        assertEquals(MessageType.Message, text.type)
        assertEquals(Date(1_700_000_000_000L), text.created)
        assertEquals(3L to "Cleo", text.author.id to text.author.name)
        assertEquals(5L, (parse("""{"type":"post","attachment":{"id":5}}""") as MessageEvent).toEntity().attachmentId)

        // users and names arrive as parallel arrays, and membersInfo keeps them in the same order.
        val added = (parse(info("join", """{"users":[4,5],"names":["Dan","Eve"]}""")) as MessageEvent).toEntity()
        assertEquals(MessageType.AddUsers, added.type)
        assertEquals(listOf(4L, 5L) to listOf("Dan", "Eve"), added.membersInfo!!.ids to added.membersInfo!!.names)
        assertEquals("New", (parse(info("change", """{"name":"New"}""")) as MessageEvent).toEntity().chatInfo!!.name)
        val story = (parse(info("change", """{"story":{"id":1,"channelId":2,"title":"T","subtitle":"S"}}""")) as MessageEvent).toEntity()
        assertEquals(listOf(1L, 2L, "T", "S"), story.pinnedStory!!.let { listOf(it.id, it.channelId, it.title, it.subTitle) })
        val post = (parse(info("change", """{"item":{"id":8,"storyId":1,"title":"P","type":"article"}}""")) as MessageEvent).toEntity()
        // The item has no channelId, so pinnedPost.channelId stays null rather than taking a
        // default.
        assertEquals(listOf(8L, 1L, null, "P", "article"), post.pinnedPost!!.let { listOf(it.id, it.storyId, it.channelId, it.title, it.type) })
        // Delete events are not turned into rows here; the target is messageId (9), not the
        // event's own id (12).
        assertEquals(9L, (parse("""{"id":12,"type":"delete","messageId":9}""") as DeleteMessageEvent).messageId)
    }

    @Test
    fun unknownAndMalformedMessages() {
        // An unrecognised type still yields an event rather than an error, with id -1 even though
        // data is null.
        val unknown = parse("""{"type":"poll","data":null}""")
        assertEquals(-1L, (unknown as UnknownEvent).id)
        // A JSON primitive and an info message with an unknown subtype both fall to UnknownEvent
        // instead of throwing.
        assertEquals(UnknownEvent::class, parse("\"plain text\"")::class)
        assertEquals(UnknownEvent::class, parse(info("rename", "{}"))::class)
        // a missing author and text give an empty row rather than a failure
        val bare = (parse("""{"type":"text"}""") as MessageEvent).toEntity()
        assertEquals(0L to "", bare.author.id to bare.text)
        // A type that is an object rather than a string is expected to throw
        // UnsupportedOperationException, unlike the other malformed inputs, which degrade to
        // UnknownEvent or empty fields.
        assertThrows(UnsupportedOperationException::class.java) { parse("""{"type":{"kind":"text"}}""") }
    }
}
