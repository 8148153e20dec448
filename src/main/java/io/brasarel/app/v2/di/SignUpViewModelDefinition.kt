/*
 * Koin factory function that builds a SignUpViewModel with no constructor arguments, taking
 * nothing from the scope or parameters.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.signup.SignUpViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpViewModelDefinition : (Scope, ParametersHolder) -> SignUpViewModel {
   override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignUpViewModel {
       return SignUpViewModel()
   }
}
