/*
 * Creates the MainViewModel for Koin, handing it the Android Application held by the resolving
 * scope.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.main.MainViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainViewModel {
        // androidApplication() fails unless Koin was started with an Android context.
        return MainViewModel(application = scope.androidApplication())
    }
}
