package io.brasarel.app.v2.di

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.apis.ApiFactory
import io.brasarel.sdk.messaging.apis.ApiHelper
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.chat.ChatsApi
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * Plain get<Retrofit>() resolves the Gson instance, never the JacksonRetrofit one; both share the
 * single OkHttpClient, which sends the session's headers, built once per container. The host is
 * the app's setting.
 */
internal fun Module.networkModulesDeclaration() {
    single { ApiHelper.okHttpClient(get(), get()) }
    single { ApiHelper.retrofit(get()) }
    single(JacksonRetrofit) { ApiFactory.retrofit(Brasarel.configuration.api_host, get()) }

    single<UserApi> { get<Retrofit>().create(UserService::class.java).let { UserApi(it)  } }
    single<UserService> { get<Retrofit>().create(UserService::class.java) }
    single<MediaService> { get<Retrofit>().create(MediaService::class.java) }
    single<ChatsApi> { get<Retrofit>().create(ChatsApi::class.java) }
}
