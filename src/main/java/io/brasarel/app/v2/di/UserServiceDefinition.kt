/*
 * Koin definition that creates the raw UserService Retrofit proxy, which is the same interface
 * UserApiDefinition wraps.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.api.user.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserServiceDefinition : Function2<Scope, ParametersHolder, UserService> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserService {
        // This uses the unqualified Retrofit, and a new proxy is created on each invocation.
        return scope.get<Retrofit>().create(UserService::class.java)
    }
}
