/*
 * Records opening an image post as click_open_article with item_type image. Either constructor
 * fills one Bundle with six string keys, taking the story id from Post.storyId or from the
 * PostTable's story. Channel, title and url come from the shared helpers.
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

class OpenImageEvent : Event {

    /**
     * Initialized before the constructor body runs, so the putString calls never see it
     * unassigned.
     */
    private val properties = bundleOf()

    @Deprecated(message = "")
    constructor(post: Post) : super("click_open_article") {

        properties.putString("item_type", "image")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.storyId.toString())
        properties.putString("channel_id", getAnalitycChannelId(post))
        properties.putString("item_title", getAnalitycTitle(post))
        properties.putString("item_url", getAnalitycUrl(post))
    }

    constructor(post: PostTable) : super("click_open_article") {

        properties.putString("item_type", "image")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.story.id.toString())
        properties.putString("channel_id", getAnalitycChannelId(post))
        properties.putString("item_title", getAnalitycTitle(post))
        properties.putString("item_url", getAnalitycUrl(post))
    }

    /**
     * Each call returns the same Bundle instance that was built once at construction.
     */
    override fun buildParams(): Bundle? {
        return properties
    }

}
