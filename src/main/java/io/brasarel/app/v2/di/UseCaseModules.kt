/*
 * Registers the domain use cases in a Koin module as factories, so each resolution returns a new
 * instance. Each get() call resolves one constructor argument by its expected type from the same
 * Koin graph. The graph's other definitions must provide those dependencies, or resolution fails
 * when the use case is requested.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.domain.usecases.LogoutUseCase
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignUp
import io.brasarel.sdk.v2.domain.usecases.chat.CreateP2PChatUseCase
import io.brasarel.sdk.v2.domain.usecases.chat.GetChatByIdUseCase
import io.brasarel.sdk.v2.domain.usecases.content.GetCachedReactionsUseCase
import io.brasarel.sdk.v2.domain.usecases.content.LoadStoryItemUseCase
import io.brasarel.sdk.v2.domain.usecases.preferences.LoadPreferencesUseCase

import org.koin.core.module.Module

internal object UseCaseModulesDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
    module.factory { CreateP2PChatUseCase(get(), get()) }
    module.factory { LoadPreferencesUseCase(get(), get()) }
    module.factory { LoadStoryItemUseCase(get()) }
    module.factory { LogoutUseCase(get()) }
    module.factory { GetChatByIdUseCase(get()) }
        module.factory { GetCachedReactionsUseCase(get()) }
        module.factory { SignUp(get()) }
        // Takes four separately resolved dependencies, matched by the constructor's parameter
        // types.
        module.factory { SignInOld(get(), get(), get(), get()) }
    }
}
