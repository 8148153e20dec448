/*
 * Builds a UserProfileViewModel for Koin from the user id passed by the caller plus the Android
 * Application from the scope.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.user.UserProfileViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserProfileViewModelDefinition : (Scope, ParametersHolder) -> UserProfileViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProfileViewModel {
        // Only the first parameter is read, and it must be a Long; any further parameters are not
        // used.
        val (id: Long) = parametersHolder
        return UserProfileViewModel(
            id = id,
            application = scope.androidApplication(),
        )
    }
}
