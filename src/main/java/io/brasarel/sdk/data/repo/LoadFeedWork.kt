package io.brasarel.sdk.data.repo

/**
 * Loads the next page of the channel's news feed after the posts already stored, and reports it
 * in feedState; an empty page ends the feed. A background load does not show the loading state.
 */
internal suspend fun ContentRepository.loadFeedWork(inBackground: Boolean, remote: ContentRemote, channelId: Long) {
    if (!inBackground) {
        feedState.value = ContentRepository.LoadState.Loading
    }
    val result = runCatching {
        val (posts, reactions) = remote.loadFeed(channelId, db.feedDao().size())
        db.feedDao().savePosts(posts)
        db.feedDao().saveReactions(reactions)
        posts.isEmpty()
    }
    feedState.value = result.fold(
        { empty -> ContentRepository.LoadState.Success(empty, empty) },
        { ContentRepository.LoadState.Error(it) },
    )
}
