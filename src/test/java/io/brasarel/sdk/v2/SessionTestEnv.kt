/*
 * Starts Koin for tests that need the repositories wired as in the app: the data, post and profile
 * modules plus a test module that points both Retrofits at a freshly reset StubServer. One
 * in-memory Room AppDatabase is bound as the session database, SettingsDB and UsersCache, and the
 * interceptor reads its token on every request, so signing in through the repository authenticates
 * every later call. start must run before any Koin lookup, and stop after each test.
 */
package io.brasarel.sdk.v2

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.config.Configuration
import io.brasarel.profile.data.profileDataModule
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.postModule
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.db.cache.SettingsDB
import io.brasarel.sdk.v2.data.db.cache.UsersCache
import io.brasarel.sdk.v2.domain.usecases.user.GetUserToken
import io.brasarel.stubs.StubServer
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin with the content and profile data modules on a fresh stub server. Both Retrofits send the
 * token of the in-memory session database, as the app's client does. stop leaves no host setting
 * behind for the tests that follow.
 */
object SessionTestEnv {

    fun start() {
        // Resetting first gives each test the server's initial data.
        StubServer.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val session = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        // token is invoked on each request rather than read once here, so a token saved after
        // start is still sent.
        val token = GetUserToken(session)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token()?.let { header("x-brasarel-token", it) } }.build())
        }.build()
        startKoin {
            androidContext(context)
            modules(dataModule, postModule, profileDataModule, module {
                // newBuilder keeps TestApi's base URL and converter and only swaps in this client.
                single(StringQualifier("retrofit_jackson")) { TestApi.retrofit().newBuilder().client(client).build() }
                // The unqualified Retrofit uses plain Gson and is the one UserApi and MediaService
                // are created from.
                single {
                    Retrofit.Builder().baseUrl(StubServer.host + "/api/v3/").client(client)
                        .addConverterFactory(GsonConverterFactory.create()).build()
                }
                single { UserApi(get<Retrofit>().create(UserService::class.java)) }
                single { get<Retrofit>().create(MediaService::class.java) }
                // The same instance is also bound as SettingsDB and UsersCache, so writes through
                // any one binding are seen by the others.
                single { session }
                single<SettingsDB> { session }
                single<UsersCache> { session }
                single<Configuration> { ConfigurationImpl }
            })
        }
    }

    fun stop() {
        // The sdk.data.db database comes from the modules and the v2 one is the session database;
        // both are looked up through Koin, so they are closed before stopKoin.
        get<io.brasarel.sdk.data.db.AppDatabase>(io.brasarel.sdk.data.db.AppDatabase::class.java).close()
        get<AppDatabase>(AppDatabase::class.java).close()
        stopKoin()
        System.clearProperty(StubServer.HOST_PROPERTY)
    }
}
