/*
 * Analytics events for comments, reactions, story opens and story viewing time. Parameter bundles
 * are built once in the constructor, and every buildParams call hands back that same Bundle.
 */
package io.brasarel.app.analytic.events

import android.os.Bundle
import androidx.core.os.bundleOf
import io.brasarel.app.analytic.TRACKING_ENGAGEMENT_STORY
import io.brasarel.app.analytic.TRACKING_EVENT_OPEN_STORY
import io.brasarel.app.analytic.TRACKING_PARAM_CHANNEL_ID
import io.brasarel.app.analytic.TRACKING_PARAM_DURATION
import io.brasarel.app.analytic.TRACKING_PARAM_STORY_ID
import io.brasarel.app.analytic.TRACKING_PARAM_STORY_NAME
import io.brasarel.app.analytic.core.Event
import io.kit.base.extentions.trimTo

/** The user posted a comment. */
class PostCommentEvent : Event("post_comment")

/** The user reacted to a post. */
class SendReactionEvent : Event("post_reaction")

class OpenStoryEvent(storyId: Long, storyName: String) : Event(TRACKING_EVENT_OPEN_STORY) {
    /**
     * Ids travel as text, and the story name is cut to 99 characters.
     */
    private val params = bundleOf(
        TRACKING_PARAM_STORY_ID to storyId.toString(),
        TRACKING_PARAM_STORY_NAME to storyName.trimTo(99)
    )

    override fun buildParams(): Bundle = params
}

/**
 * How long, in seconds ([read]), a story stayed on screen.
 */
class StoryEngagement(storyId: Long, channelId: Long, title: String, read: Int) : Event(TRACKING_ENGAGEMENT_STORY) {
    /**
     * The duration is widened to Long; the other values are strings, like the open event's.
     */
    private val params = bundleOf(
        TRACKING_PARAM_STORY_ID to storyId.toString(),
        TRACKING_PARAM_CHANNEL_ID to channelId.toString(),
        TRACKING_PARAM_STORY_NAME to title.trimTo(99),
        TRACKING_PARAM_DURATION to read.toLong()
    )

    override fun buildParams(): Bundle = params
}
