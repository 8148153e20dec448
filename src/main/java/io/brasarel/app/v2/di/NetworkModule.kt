package io.brasarel.app.v2.di

import io.brasarel.sdk.messaging.apis.ApiFactory
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * Plain get<Retrofit>() resolves the builder-made instance, never the JacksonRetrofit one; both
 * share the single OkHttpClient, built once per container.
 */
val NetworkModules: Module.() -> Unit = {
    single { OkHttpClient() }
    single { Retrofit.Builder().baseUrl("https://app.example").client(get()).build() }
    single(JacksonRetrofit) { ApiFactory.retrofit("https://app.example", get()) }

    single<UserApi> { get<Retrofit>().create(UserService::class.java).let { UserApi(it)  } }
    single<UserService> { get<Retrofit>().create(UserService::class.java) }
    single<MediaService> { get<Retrofit>().create(MediaService::class.java) }
}
