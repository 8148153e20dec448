/*
 * Checks the v2 mapping chain from API beans through data classes to domain entities, covering
 * chats and their pins, video and text posts, stories, channels and reactions. Each test builds a
 * bean or data object by position, maps it with toChatData and toChatEntity, toEntity, toStoryData
 * and toStoryEntity, or ChannelData.from, then asserts the fields that are renamed, defaulted or
 * converted on the way. The shared image and common values fix every input except the one each
 * test varies.
 */
package io.brasarel.sdk.v2.data.mappers

import io.brasarel.sdk.v2.data.api.chat.beans.ChatBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedStoryBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedTextBean
import io.brasarel.sdk.v2.data.api.chat.toChatData
import io.brasarel.sdk.v2.data.api.content.beans.ImageBean
import io.brasarel.sdk.v2.data.api.content.beans.StoryBean
import io.brasarel.sdk.v2.data.api.content.beansV2.ChannelBeanV2
import io.brasarel.sdk.v2.data.api.content.beansV2.ReactionsBeanV2
import io.brasarel.sdk.v2.data.api.mappers.toData
import io.brasarel.sdk.v2.data.api.mappers.toRaw
import io.brasarel.sdk.v2.data.entities.ChannelData
import io.brasarel.sdk.v2.data.entities.media.VideoData
import io.brasarel.sdk.v2.data.entities.posts.PostData
import io.brasarel.sdk.v2.data.entities.posts.TextPostData
import io.brasarel.sdk.v2.data.entities.posts.VideoPostData
import io.brasarel.sdk.v2.data.util.from
import io.brasarel.sdk.v2.domain.entities.ContentEntity
import io.brasarel.sdk.v2.domain.entities.GalleryPageEntity
import io.brasarel.sdk.v2.domain.entities.MediaEntity
import io.brasarel.sdk.v2.domain.entities.PostEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedStoryEntity
import io.brasarel.sdk.v2.domain.entities.chat.PinnedTextEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class V2MappersTest {

    /**
     * The image has width 800 and height 600 and two URLs; pins take the thumbnail URL and author
     * avatars the full one.
     */
    private val image = ImageBean(7, height = 600, width = 800, "holder", "ok", "free", "thumb.png", "full.png")

    /**
     * Only the pin varies between calls; the other positional arguments are fixed, with nulls for
     * the optional chat fields.
     */
    private fun chat(pinned: io.brasarel.sdk.v2.data.api.chat.beans.Pinnable?) = ChatBean(
        1, 2, "Team", null, "group", "rw", "private", false, 3, null, null, null, null, "chat.1",
        null, null, null, pinned,
    )

    @Test
    fun chatBeanMapsToEntityWithItsPin() {
        val entity = chat(PinnedStoryBean(5, channelId = 2, "Story", "Sub", image)).toChatData().toChatEntity()
        // Null optional fields come out as an empty payload and an empty thumbnails list, not as
        // null.
        assertEquals("", entity.payload)
        assertEquals(emptyList<Any>(), entity.thumbnails)
        // A story pin keeps id 5 and channel 2 and reduces its ImageBean to the thumbnail URL.
        assertEquals(PinnedStoryEntity(5, 2, "Story", "Sub", "thumb.png"), entity.pinned)

        val text = chat(PinnedTextBean(6, storyId = 9, "Text", null)).toChatData().toChatEntity()
        // A text pin keeps its id and storyId; the null fourth field and the absent image both
        // stay null.
        assertEquals(PinnedTextEntity(6, 9, "Text", null, null), text.pinned)
    }

    /**
     * Shared post fields, with the reactions' own choice set to Angry so it can be followed
     * through toEntity.
     */
    private val common = PostData.Common(
        1, 2, "Story", true, null, PostData.Options(allowComment = true, showAuthor = false),
        null, null, null, "Headline", PostData.Reactions(1, 0, 0, 0, 0, 2, PostData.Reaction.Angry), 0, emptyList(),
    )

    @Test
    fun videoPostBecomesGalleryOfOneVideoPage() {
        val post = VideoPostData(common, "src", "text", "abs", "caption", null, VideoData(44, "v.mp4")).toEntity()
        // A video post is expected to become Gallery content with exactly one page, since single()
        // fails on zero or several; that page takes the video id 44 and the caption as its
        // description.
        val page = (post.content as ContentEntity.Gallery).gallery.single() as GalleryPageEntity.Video
        assertEquals(44, page.id)
        assertEquals("caption", page.description)
        assertEquals("v.mp4", page.video.url)
        // published comes from the true in the fourth Common argument.
        assertTrue(post.published)
        assertEquals(PostEntity.Reaction.Angry, post.reactions.own)

        // A text post keeps its body as plain Text content.
        val text = TextPostData(common, "src", "body", "abs").toEntity().content as ContentEntity.Text
        assertEquals("body", text.text)
    }

    @Test
    fun storyIsPublishedOnlyForExactStatusAndKeepsImageSize() {
        // Every argument but status is fixed; the adjacent booleans are named so they cannot be
        // swapped.
        fun story(status: String) = StoryBean(
            3, 2, "T", "S", image, status, StoryBean.StoryAuthorBean(8, "Ann", image), null, null, 0,
            null, 4, readOnly = true, allowAccessToEditorLimited = false, allowComment = true, includeInNewsFeed = true,
        ).toStoryData().toStoryEntity()

        val entity = story("published")
        assertTrue(entity.published)
        // Size is (width, height) = (800, 600), while ImageBean takes height before width, so a
        // mix-up of the two would show here.
        assertEquals(MediaEntity.Size(800, 600), entity.image!!.size)
        assertEquals("full.png", entity.author.avatar)
        assertTrue(entity.readOnly)
        // The status match is case-sensitive: Published does not count as published.
        assertFalse(story("Published").published)
    }

    @Test
    fun channelTakesDefaultsAndStoryStatus() {
        // The null owner and url in the bean are expected to default to 0 and an empty string.
        val bean = ChannelBeanV2(
            1, "News", "news", null, null, null, 4, "Org", null, null, null, ChannelBeanV2.Role.Staff,
            listOf(ChannelBeanV2.StoryInfoBean(5, "A", ChannelBeanV2.StoryInfoBean.Status.Unpublished, true)),
        )
        val data = ChannelData.from(bean)
        assertEquals(0L, data.ownerId)
        assertEquals("", data.url)
        assertEquals(ChannelData.Role.Staff, data.role)
        // The Unpublished status becomes false for the published flag, and the trailing true is
        // carried over unchanged.
        assertEquals(ChannelData.StoryDataInfo(5, "A", false, true), data.stories.single())
    }

    @Test
    fun reactionsSurviveTheRoundTrip() {
        // Converting data to entity and back must give an equal object, so no count or own
        // reaction is lost in either direction; toRaw gives the lowercase wire name.
        val data = ReactionsBeanV2(1, 2, 3, 4, 5, 6, ReactionsBeanV2.ReactionBeanV2.Wow).toData()
        assertEquals(data, data.toEntity().toData())
        assertEquals("wow", data.own!!.toRaw())
    }
}
