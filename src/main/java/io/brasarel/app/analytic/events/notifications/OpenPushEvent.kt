/*
 * Turns a push notification's data map into the parameters of a "push_open" analytics event,
 * copying selected keys under event parameter names and shortening free-text fields.
 */
package io.brasarel.app.analytic.events.notifications

import android.os.Bundle
import io.kit.base.extentions.trimTo
import io.brasarel.app.analytic.core.Event

class OpenPushEvent(val map: Map<String, String>) : Event("push_open") {
    override fun buildParams(): Bundle {
        val params = Bundle()
        // A missing key puts a null value in the bundle; title, message and URL go through
        // trimTo(99) only when present.
        params.putString("push_id", map["google.message_id"])
        params.putString("push_from", map["from"])
        params.putString("item_title", map["title"]?.trimTo(99))
        params.putString("item_description", map["message"]?.trimTo(99))
        params.putString("item_type", map["itemType"])
        params.putString("item_id", map["itemId"])
        params.putString("story_id", map["storyId"])
        params.putString("channel_id", map["channelId"])
        params.putString("item_url", map["itemUrl"]?.trimTo(99))
        return params
    }
}
