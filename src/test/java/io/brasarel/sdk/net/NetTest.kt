/*
 * Exercises the network layer against StubServer: an OkHttp client whose first interceptor adds
 * the token header and whose second is ErrorInterceptor, a Retrofit ChatService built on the
 * shared Gson and DeferredCallAdapterFactory, and the Gson round trip of a Draft. The tests share
 * one server, so the sign-in test resets it before making its calls.
 */
package io.brasarel.sdk.net

import io.brasarel.sdk.GSON
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.errors.CredentialsUnknownException
import io.brasarel.sdk.net.apis.ChatService
import io.brasarel.sdk.net.util.DeferredCallAdapterFactory
import io.brasarel.sdk.sharing.drafts.Draft
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** The Gson client's parts: error translation, Deferred calls and the draft format. */
@RunWith(RobolectricTestRunner::class)
class NetTest {
    /**
     * Interceptors run in the order they were added, so ErrorInterceptor already sees the token
     * header; with a null token no header is added.
     */
    private fun client(token: String? = null) = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().apply { token?.let { header("x-brasarel-token", it) } }.build())
    }.addInterceptor(ErrorInterceptor).build()

    /**
     * StubServer.start() returns the base URL; the form fields are email and pwd, and the raw
     * Response is returned unclosed.
     */
    private fun login(email: String, password: String) = client().newCall(Request.Builder().url(StubServer.start() + "/api/v3/login")
        .post(FormBody.Builder().add("email", email).add("pwd", password).build()).build()).execute()

    @Test
    fun aRefusedSignInIsTypedAndOtherErrorsPassOn() {
        StubServer.reset()
        // The refused login is expected to surface as CredentialsUnknownException, while the 403
        // for the second account comes back as an ordinary response that use then closes.
        assertThrows(CredentialsUnknownException::class.java) { login("ann@brasarel.example", "wrong") }
        login("cleo@brasarel.example", "cleo-pass-3").use { assertEquals(403, it.code) }
    }

    @Test
    fun cardsAreForwardedThroughDeferredCalls() = runBlocking {
        TestApi.signIn()
        val chats = Retrofit.Builder().baseUrl(StubServer.host + "/api/v3/").client(client(TestApi.token))
            .addConverterFactory(GsonConverterFactory.create(GSON.instance()))
            .addCallAdapterFactory(DeferredCallAdapterFactory.create()).build().create(ChatService::class.java)
        // await raises HTTP errors instead of returning them, as the 404 below shows; Gson reads
        // numbers in an untyped Map as Double, hence 101.0.
        val forwarded = chats.forwardCardAsync(401, 101, "look").await()
        assertEquals(101.0, (forwarded as Map<*, *>)["forwardedFrom"])
        assertEquals(404, (runCatching { chats.forwardCardAsync(401, 999).await() }.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun draftsKeepTheirKindAndFilesInJson() {
        val draft = MediaDraft.baseVideoDraft(File("/tmp/clip.mp4")).copy(caption = "c")
        // The test expects fromJson on the base Draft type to give back an equal MediaDraft,
        // caption included, so the JSON must record which subtype was written.
        val json = GSON.instance().toJson(draft, Draft::class.java)
        assertEquals(draft, GSON.instance().fromJson(json, Draft::class.java))
    }
}
