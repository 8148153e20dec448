/*
 * Koin definition that serves CommentsCache requests with the AppDatabase resolved from the
 * calling scope.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.db.cache.CommentsCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentsCacheDefinition : Function2<Scope, ParametersHolder, CommentsCache> {
    /**
     * Parameters are ignored, and Koin throws if the scope cannot resolve AppDatabase.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CommentsCache {
        // AppDatabase is resolved from the scope; it implements CommentsCache.
        return scope.get<AppDatabase>()
    }
}
