/*
 * Fetches one page of a channel's composed feed and flattens its mixed sections into the row lists
 * of a FeedResult. getComposedFeed walks the response sections in order. Post and horizontal story
 * sections go through MapperUtil.Posts, and chat sections go through the local asTable conversion.
 * Each section it keeps gets one entry with a running position. Any exception from the request or
 * the mapping comes back as a failed Result rather than being thrown, and other section kinds are
 * dropped without taking a position.
 */
package io.brasarel.sdk.data.api.posts

import io.brasarel.config.Configuration
import io.brasarel.sdk.data.api.Types
import io.brasarel.sdk.data.api.beans.chat.ChatBean
import io.brasarel.sdk.data.api.posts.beans.ComposedItemBean
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.data.db.tables.FeedChatCrossRef
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.repo.MapperUtil

class PostsRemote(private val api: PostsApi, val config: Configuration) {

    suspend fun getComposedFeed(channelId: Long, offset: Int = 0): Result<FeedResult> {
        return runCatching {
            val response = api.loadComposedFeed(channelId = channelId, offset = offset, includeComments = true)

            val items = ArrayList<FeedItemSectionEntity>()
            val posts = ArrayList<PostTable>()
            val reactions = ArrayList<ReactionsTable>()
            val chats = ArrayList<ChatTable>()
            val feedChatRefs = ArrayList<FeedChatCrossRef>()
            val feedStoriesRefs = ArrayList<FeedHStoryPostCrossRef>()

            // Sections are positioned consecutively, starting at the requested offset
            var position = offset

            for (entity in response.data) {
                when (entity) {
                    is ComposedItemBean.PostSection -> {
                        // A post that cannot be mapped adds no rows and leaves position unchanged.
                        // For example, offset 20 with sections [post, unmappable post, story]
                        // gives positions 20 and 21.
                        MapperUtil.Posts.map(entity.data?.item)?.let { (post, reaction) ->
                            post.channel = channelId
                            posts.add(post)
                            reactions.add(reaction)
                            items.add(FeedItemSectionEntity.post(channelId, post.id, position))
                            position++
                        }
                    }

                    is ComposedItemBean.HorizontalStorySection -> {
                        entity.data?.let {
                            val mapped = it.items.map { post -> MapperUtil.Posts.map(post) }
                            // A missing story id falls back to -1. The name comes from the first
                            // mapped post that carries one, or is empty if none does.
                            val storyId = it.storyId ?: -1L
                            val storyName = mapped.firstNotNullOfOrNull { pair -> pair?.first?.story?.name } ?: ""
                            posts.addAll(mapped.mapNotNull { pair -> pair?.first?.also { post -> post.channel = channelId } })
                            reactions.addAll(mapped.mapNotNull { pair -> pair?.second })
                            feedStoriesRefs.addAll(
                                mapped.mapNotNull { pair -> pair?.first }
                                    .mapIndexed { index, post -> FeedHStoryPostCrossRef(post.story.id, post.id, index) }
                            )
                            // The post-increment stores the current position and advances it for
                            // the next section.
                            items.add(FeedItemSectionEntity.story(channelId, storyId, storyName, it.count ?: 0, position++))
                        }
                    }

                    is ComposedItemBean.HorizontalChatsSection -> {
                        entity.data?.let {
                            // Chats that asTable rejects are dropped from both the chat rows and
                            // the cross-refs.
                            val sectionChats = it.chats.mapNotNull { chat -> chat?.asTable() }
                            chats.addAll(sectionChats)
                            // These refs link each chat to the channel, not to this section's
                            // position.
                            feedChatRefs.addAll(sectionChats.map { chat -> FeedChatCrossRef(channelId, chat.chatId) })
                            items.add(FeedItemSectionEntity.chats(channelId = channelId, count = it.count ?: 0, position = position++))
                        }
                    }

                    else -> {
                    }
                }
            }

            FeedResult(items, posts, reactions, chats, feedChatRefs, feedStoriesRefs)
        }
    }

}

/**
 * Returns null when chat id, name, type, access type, created or updated is missing. Each "?:
 * return null" exits the whole function, so no partial row is built. Push defaults to on and user
 * count to 0.
 */
private fun ChatBean.asTable(): ChatTable? {
    return ChatTable(
        chatId = this.chatId ?: return null,
        channelId = this.channelId,
        title = this.name ?: return null,
        description = this.payload,
        type = when (this.type ?: return null) {
            Types.Chats.Type.Direct -> ChatTable.Type.Direct
            Types.Chats.Type.Group -> ChatTable.Type.Group
        },
        accessType = when (this.accessType ?: return null) {
            Types.Chats.AccessType.PublicRead -> ChatTable.AccessType.PublicRead
            Types.Chats.AccessType.PublicWrite -> ChatTable.AccessType.PublicWrite
            Types.Chats.AccessType.Private -> ChatTable.AccessType.Private
        },
        access = when (this.access) {
            Types.Chats.Access.Admin -> ChatTable.Access.Admin
            Types.Chats.Access.Member -> ChatTable.Access.ReadWrite
            Types.Chats.Access.Reader -> ChatTable.Access.Read
            Types.Chats.Access.Banned -> ChatTable.Access.Banned
            // An absent access level is treated the same as None.
            Types.Chats.Access.None, null -> ChatTable.Access.None
        },
        created = this.created ?: return null,
        updated = this.updated ?: return null,
        receivePush = this.receivePushes ?: true,
        image = this.image?.url,
        userCount = this.usersCount ?: 0,
        recipientId = this.recipientId,
    )
}
