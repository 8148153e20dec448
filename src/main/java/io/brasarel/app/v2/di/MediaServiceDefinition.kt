/*
 * Koin definition that builds the MediaService Retrofit client from the scope's unqualified
 * Retrofit instance.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.data.api.MediaService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MediaServiceDefinition : Function2<Scope, ParametersHolder, MediaService> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaService {
        // Each call creates a new proxy, and the JacksonRetrofit-qualified instance is never used
        // here.
        return scope.get<Retrofit>().create(MediaService::class.java)
    }
}
