/*
 * Records opening a PDF post as click_open_article with item_type pdf. The single PostTable
 * constructor fills one Bundle in init, and buildParams returns it.
 */
package io.brasarel.app.analytic.events.content

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.getAnalitycChannelId
import io.brasarel.app.analytic.getAnalitycTitle
import io.brasarel.app.analytic.getAnalitycUrl
import io.brasarel.sdk.data.db.tables.PostTable

class OpenPdfEvent(post: PostTable) : Event("click_open_article") {

    /**
     * Must stay above init, because initializers and init blocks run in source order and init
     * writes into this Bundle.
     */
    private val properties = bundleOf()

    init {

        properties.putString("item_type", "pdf")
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
