/*
 * Builds the ChatApi Retrofit client for Koin. It takes the OkHttpClient from the resolving scope,
 * points Retrofit at the configured API host plus a fixed path, and decodes JSON with the shared
 * ApiFactory mapper.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.data.api.ChatApi
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.apis.ApiFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object ChatApiFactory : (Scope, ParametersHolder) -> ChatApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatApi {
        val factory = ApiFactory
        // Koin throws here if the scope has no OkHttpClient definition.
        val client: OkHttpClient = scope.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(Brasarel.configuration.api_host + "\\api\\v3\\")
        builder.client(client)
        builder.addConverterFactory(JacksonConverterFactory.create(factory.mapper))
        return builder.build().create(ChatApi::class.java)
    }
}
