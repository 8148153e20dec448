package io.brasarel.sdk.v2.data.db

import io.brasarel.sdk.v2.data.db.cache.ChatsCache
import io.brasarel.sdk.v2.data.db.cache.ContentCache

/**
 * The in-memory caches of the v2 DI graph, served as ChatsCache and ContentCache.
 */
class MemoryCache : ChatsCache, ContentCache
