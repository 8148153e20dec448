/*
 * Koin definition that serves UsersCache requests with the AppDatabase resolved from the calling
 * scope.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.db.cache.UsersCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsersCacheDefinition : Function2<Scope, ParametersHolder, UsersCache> {
    /**
     * Parameters go unused, and resolution fails with a Koin error if no AppDatabase definition is
     * reachable.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UsersCache {
        // The database itself implements the cache interface
        return scope.get<AppDatabase>()
    }
}
