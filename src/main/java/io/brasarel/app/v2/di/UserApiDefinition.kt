/*
 * Koin definition that creates a UserService proxy from the unqualified Retrofit and wraps it in a
 * new UserApi.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserApiDefinition : Function2<Scope, ParametersHolder, UserApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserApi {
        // Every invocation builds both a new proxy and a new wrapper, so whether the result is
        // shared depends on how this definition is registered.
        return scope.get<Retrofit>().create(UserService::class.java).let { UserApi(it) }
    }
}
