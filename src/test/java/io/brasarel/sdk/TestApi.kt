package io.brasarel.sdk

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import io.brasarel.sdk.data.api.auth.AuthRemote
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The Jackson Retrofit the app binds as "retrofit_jackson", on the stub server, sending the
 * session token the way the app's client does.
 */
object TestApi {
    private val mapper = ObjectMapper().registerModule(KotlinModule.Builder().build())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** The session token sent with each request, as the app keeps it after sign-in. */
    var token: String? = null

    fun retrofit(): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("x-brasarel-token", it) } }.build())
        }.build()
        return Retrofit.Builder().baseUrl(StubServer.start() + "/api/v3/").client(client)
            .addConverterFactory(JacksonConverterFactory.create(mapper)).build()
    }

    inline fun <reified T> api(): T = retrofit().create(T::class.java)

    /** Signs in through the app's AuthRemote and keeps the session token. */
    fun signIn(email: String = "ann@brasarel.example", password: String = "ann-pass-1") = runBlocking {
        StubServer.reset()
        token = AuthRemote(api()).signInWithEmail(email, password, null).getOrThrow().token
    }
}
