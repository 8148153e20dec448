/*
 * Records opening a social post as click_open_article, with item_type set to quote. The deprecated
 * Post constructor and the PostTable constructor write the same six keys into one Bundle and
 * differ only in where the story id comes from. Channel, title and url come from the shared
 * helpers.
 */
package io.brasarel.app.analytic.events.content

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.getAnalitycChannelId
import io.brasarel.app.analytic.getAnalitycTitle
import io.brasarel.app.analytic.getAnalitycUrl
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.data.db.tables.PostTable

class OpenSocialEvent : Event {

    /**
     * Runs after the super call and before each constructor body fills it.
     */
    private val properties = bundleOf()

    @Deprecated(message = "")
    constructor(post: Post) : super("click_open_article") {

        properties.putString("item_type", "quote")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.storyId.toString())
        properties.putString("channel_id", getAnalitycChannelId(post))
        properties.putString("item_title", getAnalitycTitle(post))
        properties.putString("item_url", getAnalitycUrl(post))
    }

    constructor(post: PostTable) : super("click_open_article") {

        properties.putString("item_type", "quote")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.story.id.toString())
        properties.putString("channel_id", getAnalitycChannelId(post))
        properties.putString("item_title", getAnalitycTitle(post))
        properties.putString("item_url", getAnalitycUrl(post))
    }

    /**
     * Hands out the stored Bundle directly, so its contents are fixed at construction unless a
     * caller changes them.
     */
    override fun buildParams(): Bundle? {
        return properties
    }

}
