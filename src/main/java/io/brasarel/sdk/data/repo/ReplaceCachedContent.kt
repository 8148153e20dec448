/*
 * Replaces the cached channel, story, feed, chat and notes data with freshly supplied lists in a
 * sequence of database calls. Channels, app chats and notes are cleared before insertion, while
 * stories, feed items, posts and reactions are saved without a clear here, and story-post
 * references go through a replace call.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.data.db.notes.NotesTable
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedChatCrossRef
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.data.db.tables.stories.StoryTable

internal suspend fun ContentRepository.replaceCachedContent(
    channels: List<ChannelTable>,
    tabs: List<ChannelTabsEntity>,
    storiesData: Triple<List<StoryTable>, List<PostTable>, List<ReactionsTable>>,
    pinned: ContentRemote.StoryResult?,
    feedItems: List<FeedItemSectionEntity>,
    feedPosts: List<PostTable>,
    feedReactions: List<ReactionsTable>,
    feedChats: List<ChatTable>,
    feedChatsRefs: List<FeedChatCrossRef>,
    feedStoryRefs: List<FeedHStoryPostCrossRef>,
    notes: List<NotesTable>,
) {
    db.channelDao().clear()
    db.channelDao().saveChannelsWithTabs(channels, tabs)

    // The triple holds stories, posts and reactions in that order.
    db.storiesDao().saveStoriesWithPosts(storiesData.first, storiesData.second, storiesData.third)
    // A null pinned result skips the extra story items write.
    pinned?.let { result ->
        db.storiesDao().saveStoryItems(result.posts, result.reactions)
    }
    db.feedDao().saveFeedItems(feedItems)
    db.feedDao().savePosts(feedPosts)
    db.feedDao().saveReactions(feedReactions)

    db.appChatsDao().deleteAll()
    db.appChatsDao().insert(feedChats)
    db.feedChatsCrossRefDao().insert(feedChatsRefs)
    db.feedHStoryPostCrossRefDao().replaceStoryPostsRefs(feedStoryRefs)

    db.notesDao().clear()
    db.notesDao().insert(notes)
}
