/*
 * Records opening a thread post as click_open_article with item_type thread. Its only constructor
 * takes a PostTable and fills one Bundle with six string keys, which buildParams returns.
 */
package io.brasarel.app.analytic.events.content

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.getAnalitycChannelId
import io.brasarel.app.analytic.getAnalitycTitle
import io.brasarel.app.analytic.getAnalitycUrl
import io.brasarel.sdk.data.db.tables.PostTable

class OpenThreadEvent : Event {

    /**
     * This is set before the constructor body runs, so the putString calls below can write into
     * it.
     */
    private val properties = bundleOf()

    constructor(post: PostTable) : super("click_open_article") {

        properties.putString("item_type", "thread")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.story.id.toString())
        properties.putString("channel_id", getAnalitycChannelId(post))
        properties.putString("item_title", getAnalitycTitle(post))
        properties.putString("item_url", getAnalitycUrl(post))
    }

    override fun buildParams(): Bundle? {
        return properties
    }

}
