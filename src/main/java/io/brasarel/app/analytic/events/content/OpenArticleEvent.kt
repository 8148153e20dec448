/*
 * Collects analytics parameters for opening an article post, logged under the name
 * click_open_article. Each constructor fills one Bundle with six string keys when the event is
 * created, and buildParams hands that Bundle back.
 */
package io.brasarel.app.analytic.events.content

import android.os.Bundle
import androidx.core.os.bundleOf
import io.kit.base.extentions.trimTo
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.v2.entities.posts.Content
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

class OpenArticleEvent : Event {

    /**
     * Kotlin runs this initializer after the super call and before either constructor body, so the
     * Bundle already exists when putString runs.
     */
    private val properties = bundleOf()

    @Deprecated(message = "")
    constructor(post: Post) : super("click_open_article") {

        // The content must be a Content.Article; any other type makes this cast throw
        // ClassCastException before any key is written.
        val article = post.content as Content.Article

        properties.putString("item_type", "article")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.storyId.toString())
        // The channel comes from the SDK's active channel, not from the post itself.
        properties.putString("channel_id", Brasarel.getActiveChannel().toString())
        // Because of ?., a null title is stored as a null value under item_title rather than
        // leaving the key out.
        properties.putString("item_title", article.title?.trimTo(99))
        properties.putString("item_url", article.url?.trimTo(99))
    }

    constructor(post: PostTable) : super("click_open_article") {
        val article = post.content as PostTableContent.Article

        properties.putString("item_type", "article")
        properties.putString("item_id", post.id.toString())
        properties.putString("story_id", post.story.id.toString())
        properties.putString("channel_id", Brasarel.getActiveChannel().toString())
        properties.putString("item_title", article.title.trimTo(99))
        properties.putString("item_url", article.url.trimTo(99))
    }

    override fun buildParams(): Bundle? {
        return properties
    }

}
