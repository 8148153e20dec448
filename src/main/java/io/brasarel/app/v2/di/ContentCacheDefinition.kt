/*
 * Koin definition that serves ContentCache requests with the MemoryCache resolved from the calling
 * scope, so no separate cache object is built.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.db.MemoryCache
import io.brasarel.sdk.v2.data.db.cache.ContentCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentCacheDefinition : Function2<Scope, ParametersHolder, ContentCache> {

    /**
     * Parameters are ignored; the caller gets whatever object the MemoryCache definition yields.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ContentCache {
        // The memory cache itself implements the content cache interface
        return scope.get<MemoryCache>()
    }
}
