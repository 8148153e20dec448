/*
 * Builds the ContentService Retrofit client the same way ChatApiFactory builds ChatApi. It uses
 * the scope's OkHttpClient, the configured API host plus the same path suffix, and the ApiFactory
 * Jackson mapper.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.apis.ApiFactory
import io.brasarel.sdk.v2.data.api.content.ContentService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object ContentServiceFactory : (Scope, ParametersHolder) -> ContentService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentService {
        val factory = ApiFactory
        val client: OkHttpClient = scope.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(Brasarel.configuration.api_host + "\\api\\v3\\")
        builder.client(client)
        // Sharing the ApiFactory mapper gives content responses the same JSON decoding as ChatApi
        // responses.
        builder.addConverterFactory(JacksonConverterFactory.create(factory.mapper))
        return builder.build().create(ContentService::class.java)
    }
}
