/*
 * Koin factory function that creates a ForwardSheetViewModel with no arguments; neither the scope
 * nor the passed parameters are read.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.forward.ForwardSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForwardSheetViewModelDefinition : (Scope, ParametersHolder) -> ForwardSheetViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ForwardSheetViewModel {
        return ForwardSheetViewModel()
    }
}
