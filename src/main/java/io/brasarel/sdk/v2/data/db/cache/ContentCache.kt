package io.brasarel.sdk.v2.data.db.cache

/**
 * Marks MemoryCache as the content cache of the v2 DI graph.
 */
interface ContentCache
