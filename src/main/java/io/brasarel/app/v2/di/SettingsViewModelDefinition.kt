/*
 * Serves as a Koin definition function; each call builds a new SettingsViewModel and uses neither
 * the scope nor the parameters.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.settings.SettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsViewModel {
        return SettingsViewModel()
    }
}
