package io.brasarel.sdk.v2.data.db.cache

/**
 * Marks MemoryCache as the chats cache of the v2 DI graph.
 */
interface ChatsCache
