/*
 * Koin definition that serves SettingsDB requests with the AppDatabase resolved from the calling
 * scope.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.db.cache.SettingsDB
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDBDefinition : Function2<Scope, ParametersHolder, SettingsDB> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SettingsDB {
        // This works only if AppDatabase is resolvable from this scope; otherwise Koin throws.
        return scope.get<AppDatabase>()
    }
}
