/*
 * Bundles the rows built from one page of a composed feed: section entries, posts with their
 * reactions, chats, and the cross-references tying chats and story posts to sections.
 */
package io.brasarel.sdk.data.api.posts

import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedChatCrossRef
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

data class FeedResult(
    val items: List<FeedItemSectionEntity>,
    val posts: List<PostTable>,
    val reactions: List<ReactionsTable>,

    val chats: List<ChatTable>,
    val feedChatRefs: List<FeedChatCrossRef>,
    val feedStoriesRefs: List<FeedHStoryPostCrossRef>,
)
