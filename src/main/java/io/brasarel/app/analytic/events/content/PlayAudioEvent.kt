/*
 * Records audio playback under the same click_open_article name, with item_type audio. It is built
 * only from a Post and reads the story id from storyId. Its init block fills one Bundle that
 * buildParams returns.
 */
package io.brasarel.app.analytic.events.content

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.getAnalitycChannelId
import io.brasarel.app.analytic.getAnalitycTitle
import io.brasarel.app.analytic.getAnalitycUrl
import io.brasarel.app.v2.entities.posts.Post

class PlayAudioEvent(post: Post) : Event("click_open_article") {

    /**
     * Must remain above init, which runs after it in source order and writes into this Bundle.
     */
    private val properties = bundleOf()

    init {

        properties.putString("item_type", "audio")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.storyId.toString())
        properties.putString("channel_id", getAnalitycChannelId(post))
        properties.putString("item_title", getAnalitycTitle(post))
        properties.putString("item_url", getAnalitycUrl(post))
    }

    override fun buildParams(): Bundle? {
        return properties
    }

}
