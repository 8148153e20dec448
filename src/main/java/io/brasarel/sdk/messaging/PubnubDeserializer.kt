/*
 * Provides a Gson instance that turns PubNub payloads into Event subclasses. EventDeserializer
 * reads "type", "serviceType", "subtype" and a few dotted data paths through the opt helpers,
 * picks one concrete class in a fixed order, and hands the same JSON to Gson for that class. A
 * payload that matches no test becomes an UnknownEvent holding -1 and the raw JSON. Callers go
 * through fromJson, and the opt, optLong and optString extensions are usable inside this object.
 */
package io.brasarel.sdk.messaging

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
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
import io.brasarel.sdk.messaging.events.messages.TextMessageEvent
import java.lang.reflect.Type

object PubnubDeserializer {

    class EventDeserializer : JsonDeserializer<Event> {

        /**
         * Matches every chat join, including those carrying data.self. It gives AddUsersEvent only
         * because deserialize tests isJoinEvent before it.
         */
        private fun isAddUsersEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "join"
        }

        private fun isAttachmentEvent(element: JsonElement): Boolean {
            return element.optString("type") == "post"
        }

        private fun isChangeDescriptionEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "change" &&
                    element.opt("data.payload") != null
        }

        private fun isChangeNameEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "change" &&
                    element.opt("data.name") != null
        }

        /**
         * Looks only at serviceType. A receipt payload whose type is "text", "post" or "delete",
         * or that matches any chat info test, is therefore claimed by an earlier branch in
         * deserialize.
         */
        private fun isChatReadReceipts(element: JsonElement): Boolean {
            return element.optString("serviceType") == "readReceipt"
        }

        private fun isCreateEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "create"
        }

        private fun isDeleteMessageEvent(element: JsonElement): Boolean {
            return element.optString("type") == "delete"
        }

        private fun isJoinEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "join" &&
                    element.opt("data.self") != null
        }

        private fun isLeaveEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "leave" &&
                    element.opt("data.self") != null
        }

        private fun isMessageEvent(element: JsonElement): Boolean {
            return element.optString("type") == "text"
        }

        private fun isPinPostEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "change" &&
                    element.opt("data.item") != null
        }

        private fun isPinStoryEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "change" &&
                    element.opt("data.story") != null
        }

        /**
         * Matches every chat leave, including those carrying data.self, so it must stay after
         * isLeaveEvent in deserialize.
         */
        private fun isRemoveUsersEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "leave"
        }

        /**
         * The two unpin tests differ only in data.oldPinned.type. With a type present, as in
         * {"oldPinned":{"type":"x"}}, the payload is a post unpin; with no type, or a JSON null
         * type, it is a story unpin.
         */
        private fun isUnPinPostEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "change" &&
                    element.opt("data.oldPinned") != null &&
                    element.opt("data.oldPinned.type") != null
        }

        private fun isUnPinStoryEvent(element: JsonElement): Boolean {
            return element.optString("type") == "info" &&
                    element.optString("serviceType") == "chat" &&
                    element.optString("subtype") == "change" &&
                    element.opt("data.oldPinned") != null &&
                    element.opt("data.oldPinned.type") == null
        }

        override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext,
        ): Event {
            // The first predicate that matches wins, so the order settles overlaps. A "change"
            // payload with both data.name and data.payload becomes ChangeChatNameEvent. One with
            // both data.story and data.item becomes PinStoryToChatEvent. A "change" payload with
            // none of these paths falls through to the unpin tests.
            return when {
                isMessageEvent(json) -> TextMessageEvent::class.java
                isAttachmentEvent(json) -> AttachmentMessageEvent::class.java
                isCreateEvent(json) -> CreateChatEvent::class.java
                isJoinEvent(json) -> JoinChatEvent::class.java
                isLeaveEvent(json) -> LeaveChatEvent::class.java
                isAddUsersEvent(json) -> AddUsersEvent::class.java
                isRemoveUsersEvent(json) -> RemoveUsersEvent::class.java
                isChangeNameEvent(json) -> ChangeChatNameEvent::class.java
                isChangeDescriptionEvent(json) -> ChangeChatDescriptionEvent::class.java
                isPinStoryEvent(json) -> PinStoryToChatEvent::class.java
                isPinPostEvent(json) -> PinPostToChatEvent::class.java
                isUnPinStoryEvent(json) -> UnPinStoryToChatEvent::class.java
                isUnPinPostEvent(json) -> UnPinPostToChatEvent::class.java
                isDeleteMessageEvent(json) -> DeleteMessageEvent::class.java
                isChatReadReceipts(json) -> ChatReadReceiptsEvent::class.java
                else -> return UnknownEvent(-1L, json)
            }.let {
                // The adapter is bound to Event exactly and not to its subtypes. Asking the
                // context for a concrete subclass therefore uses Gson's default handling for that
                // class and does not come back into this method.
                context.deserialize(json, it)
            }
        }

    }

    /**
     * fromJson<Event> goes through EventDeserializer. fromJson with a concrete subclass such as
     * TextMessageEvent skips the dispatch and deserializes straight into that class.
     */
    val instance: Gson = GsonBuilder()
            .registerTypeAdapter(Event::class.java, EventDeserializer())
            .registerTypeAdapter(Event::class.java, EventDeserializer())
            .create()

    /**
     * The reified T gives the class at the call site. Only the raw class is passed to Gson, so any
     * type arguments of T play no part.
     */
    inline fun <reified T> fromJson(json: JsonElement): T {
        return instance.fromJson(json, T::class.java)
    }

    /**
     * Looks up a dotted path such as "data.oldPinned.type"; null when a part is absent or JSON null.
     */
    fun JsonElement.opt(key: String): JsonElement? {
        if (!isJsonObject) return null

        // Tracing "data.oldPinned.type": dot is 4 and name is "data". key differs from name, so
        // the lookup recurses on the "data" child with "oldPinned.type", then on "oldPinned" with
        // "type". A child that is a JSON null or a primitive fails the isJsonObject check on the
        // next call, which returns null.
        val dot: Int = key.indexOf('.')
        val name = if (dot < 0) key else key.substring(0, dot)

        return if (key == name) {
            val value = asJsonObject.get(name)

            // Only the last path segment is tested for JsonNull here; intermediate JsonNull values
            // are stopped by the isJsonObject check instead.
            if (value == null || value == JsonNull.INSTANCE) {
                return null
            } else return value
        } else {
            val child = asJsonObject[name] ?: return null
            val next = child.opt(
                    (if (dot < 0) "" else key.substring(dot)).drop(1))

            next
        }
    }

    fun JsonElement.optLong(key: String): Long? {
        // A present value that is not a number, such as an object or non-numeric text, makes
        // asLong throw instead of returning null.
        return opt(key)?.asLong
    }

    fun JsonElement.optString(key: String): String? {
        // A number primitive comes back as its text, so {"type":5} yields "5". A present object
        // value makes asString throw instead of returning null.
        return opt(key)?.asString
    }
}
