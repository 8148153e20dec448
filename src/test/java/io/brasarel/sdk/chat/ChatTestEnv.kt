/*
 * Builds the chat stack against the stub server with two in-memory Room databases and an OkHttp
 * client that adds the token read through GetUserToken. On top of them sit a Gson Retrofit with
 * DeferredCallAdapterFactory and a UserRepositoryImpl used for sign-in. Property initialisers run
 * top to bottom. The server is started and reset before the client and Retrofit take its host, and
 * sign-in completes before Koin starts. Koin is then restarted with chatModule plus these objects
 * bound as singles.
 */
package io.brasarel.sdk.chat

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.di.chatModule
import io.brasarel.sdk.messaging.apis.ApiFactory
import io.brasarel.sdk.net.util.DeferredCallAdapterFactory
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import io.brasarel.sdk.v2.data.repository.user.UserRepositoryImpl
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.user.GetUserToken
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The chat layer as the app joins it (chatModule) on the stub server, with the given user signed
 * in through the v2 user repository. Call close() after the test.
 */
class ChatTestEnv(email: String = "ann@brasarel.example", password: String = "ann-pass-1") {
    val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * StubServer.reset() runs each time an env is made, before any request is sent.
     */
    val host = StubServer.start().also { StubServer.reset() }
    /**
     * allowMainThreadQueries lets DAO calls run on the test's own thread without Room rejecting
     * them.
     */
    private val v2db = Room.inMemoryDatabaseBuilder(context, io.brasarel.sdk.v2.data.db.AppDatabase::class.java)
        .allowMainThreadQueries().build()
    val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * GetUserToken wraps the v2 database that the user repository also receives.
     */
    private val token = GetUserToken(v2db)
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        // The token is read on every request, so a token that lands in v2db after the client is
        // built is still sent; a null token sends no header.
        token()?.let { request.header("x-brasarel-token", it) }
        chain.proceed(request.build())
    }.build()
    /**
     * Retrofit requires the base URL to end with a slash, hence the trailing one after v3.
     */
    val retrofit: Retrofit = Retrofit.Builder().baseUrl("$host/api/v3/").client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(DeferredCallAdapterFactory.create())
        .build()
    /**
     * v2db is passed for two separate constructor parameters.
     */
    val users: UserRepository = UserRepositoryImpl(
        context, UserApi(retrofit.create(UserService::class.java)), retrofit.create(MediaService::class.java), v2db, v2db,
    )
    /**
     * Sign-in runs during construction, so a failed sign-in throws out of the constructor and no
     * env is created.
     */
    val me = runBlocking { users.signInWithEmail(email, password, null) }.id

    /**
     * stopKoin first, so a container left running elsewhere does not make startKoin throw.
     */
    val koin = run {
        stopKoin()
        startKoin {
            modules(chatModule, module {
                single { context }
                single { db }
                single { client }
                single { retrofit }
                // The "retrofit_jackson" name gets ApiFactory's Retrofit on the same host and
                // client.
                single(StringQualifier("retrofit_jackson")) { ApiFactory.retrofit(host, client) }
                single<UserRepository> { users }
            })
        }.koin
    }

    /**
     * Koin is stopped before the databases close, so no single still holds an open database when
     * it shuts.
     */
    fun close() {
        stopKoin()
        // Removes the brasarel.api_host system property so it is not seen by later tests in the
        // same JVM.
        System.clearProperty("brasarel.api_host")
        db.close()
        v2db.close()
    }
}
