/*
 * Answers requests for ChatsCache with the MemoryCache that the scope resolves, so chat cache
 * access goes through that memory cache. Koin parameters are ignored.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.db.MemoryCache
import io.brasarel.sdk.v2.data.db.cache.ChatsCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatsCacheProvider : (Scope, ParametersHolder) -> ChatsCache {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatsCache {
        return scope.get<MemoryCache>()
    }
}
