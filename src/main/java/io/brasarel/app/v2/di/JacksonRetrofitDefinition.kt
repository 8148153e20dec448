package io.brasarel.app.v2.di

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.apis.ApiFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object JacksonRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // The host is the app's setting; the second argument is resolved by the type
        // ApiFactory.retrofit expects.
        return ApiFactory.retrofit(Brasarel.configuration.api_host, scope.get())
    }

}
