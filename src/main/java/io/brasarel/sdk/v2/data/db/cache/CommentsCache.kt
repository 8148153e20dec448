package io.brasarel.sdk.v2.data.db.cache

/**
 * Marks the v2 AppDatabase as the comments store of the v2 DI graph.
 */
interface CommentsCache
