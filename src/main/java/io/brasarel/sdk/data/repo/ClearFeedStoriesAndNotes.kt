/*
 * Clears feed, feed item, story and notes data in the repository database.
 */
package io.brasarel.sdk.data.repo

internal suspend fun ContentRepository.clearFeedStoriesAndNotes() {
    db.feedDao().clear()
    db.feedDao().clearFeedItems()
    db.storiesDao().clear()
    db.notesDao().clear()
}
