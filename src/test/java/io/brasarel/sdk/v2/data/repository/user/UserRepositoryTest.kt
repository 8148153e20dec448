/*
 * Drives UserRepositoryImpl end to end against StubServer: sign-in, a profile update with an
 * avatar upload, sign-up, and chat and channel calls made within the same session. Each test
 * instance gets its own in-memory database, passed to the repository for both of its last two
 * parameters, and a Retrofit whose interceptor reads that database's token on every request. Once
 * signInWithEmail saves a token, every later call carries it. Repository methods that return
 * LiveData are read with await, which pumps Robolectric's main looper until a value passes a
 * filter.
 */
package io.brasarel.sdk.v2.data.repository.user

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.messaging.apis.ApiFactory
import io.brasarel.sdk.v2.data.api.chat.ChatsApi
import io.brasarel.sdk.v2.data.api.content.ContentService
import io.brasarel.sdk.v2.data.entities.ChannelData
import io.brasarel.sdk.v2.data.util.from
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.domain.usecases.auth.SignUp
import io.brasarel.sdk.v2.domain.usecases.chat.CreateP2PChatUseCase
import io.brasarel.sdk.v2.domain.usecases.user.GetUserToken
import io.brasarel.sdk.v2.domain.usecases.user.UpdateUserProfile
import io.brasarel.stubs.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val token = GetUserToken(db)

    /**
     * start returns the base URL, and also runs reset right after, so the server is back to its
     * initial data before any request.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(StubServer.start().also { StubServer.reset() } + "/api/v3/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Read on each request, so calls made before sign-in go out without a token.
            token()?.let { request.header("x-brasarel-token", it) }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * db fills both database parameters, so both see the same token and user rows.
     */
    private val repo = UserRepositoryImpl(
        context,
        UserApi(retrofit.create(UserService::class.java)),
        retrofit.create(MediaService::class.java),
        db,
        db,
    )

    @After
    fun close() {
        db.close()
        // Clears the host property so it does not carry into later tests.
        System.clearProperty(StubServer.HOST_PROPERTY)
    }

    /**
     * Robolectric holds main-thread work on a paused looper, so the loop idles it every 10 ms
     * until an accepted value arrives or 5 seconds pass; values that fail accept are skipped, so
     * the helper waits for a later update.
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean): T {
        // NONE marks that no value has arrived yet, so null can still count as an accepted value.
        var value: Any? = NONE
        observeForever { if (accept(it)) value = it }
        val until = System.currentTimeMillis() + 5_000
        while (value === NONE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun signInLoadsAndUpdatesTheProfile() = runBlocking {
        // Sign-in returns the loaded profile, including the nested location, and stores the
        // session.
        val user = repo.signInWithEmail("ann@brasarel.example", "ann-pass-1", null)
        assertEquals("Ann Archer", user.name)
        assertEquals("Lisbon", user.location!!.city)
        assertTrue(repo.isLoggedIn())
        assertEquals(1L, repo.getMe()!!.id)

        val avatar = File(context.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Arguments are the avatar URI, the name, an empty bio, then nulls and one link. The test
        // expects empty strings to be sent as values, nulls to leave fields as stored (twitter
        // keeps its earlier link), and the avatar to come back as a media URL.
        val updated = UpdateUserProfile(repo)(
            Uri.fromFile(avatar), "Ann A", "", null, null, null, null,
            "https://facebook.example/ann", null, null, null, null, null, null,
        )
        assertEquals("Ann A", updated.name)
        assertEquals("", updated.bio)
        assertEquals("https://facebook.example/ann", updated.links!!.facebook)
        assertEquals("https://twitter.example/ann", updated.links!!.twitter)
        // The avatar must end in /media/ plus a number, showing the file was uploaded; the URL is
        // the failure message.
        assertTrue(updated.avatar, updated.avatar!!.matches(Regex(".*/media/\\d+")))
        // getMe(true) returns LiveData here, unlike getMe() above, and await skips values until
        // the new name shows.
        assertEquals("Ann A", repo.getMe(true).await { it?.name == "Ann A" }!!.name)

        // The filter skips null values and waits for the loaded user.
        assertEquals("Ben Brook", repo.getUserById(2, true).await { it != null }!!.name)
    }

    @Test
    fun refusedSignInLeavesTheSessionEmpty() = runBlocking {
        try {
            repo.signInWithEmail("ann@brasarel.example", "wrong", null)
            fail()
        } catch (e: HttpException) {
            // A wrong password surfaces as the server's 401 in an HttpException.
            assertEquals(401, e.code())
        }
        try {
            repo.signInWithEmail("ann@brasarel.example", " ", null)
            fail()
        } catch (e: FieldValidationException) {
            // A blank password is rejected with FieldValidationException naming the password
            // field, not with an HTTP error.
            assertEquals("password", e.field)
        }
        // Neither failure leaves a token behind.
        assertFalse(repo.isLoggedIn())
    }

    @Test
    fun signUpRegistersAnEmailOnce() = runBlocking {
        val signUp = SignUp(repo)
        // The first sign-up succeeds; the same email a second time is expected to get 409.
        signUp(SignUp.Method.Email("New Person", "new@brasarel.example"))
        try {
            signUp(SignUp.Method.Email("New Person", "new@brasarel.example"))
            fail()
        } catch (e: HttpException) {
            assertEquals(409, e.code())
        }
    }

    @Test
    fun signedInUserReadsAChatAndTheChannels() = runBlocking {
        repo.signInWithEmail("ann@brasarel.example", "ann-pass-1", null)
        // This works only because sign-in stored the token the interceptor adds.
        val chat = retrofit.create(ChatsApi::class.java).getChat(1, 401)
        assertEquals("admin", chat.access)
        assertEquals("publicWrite", chat.accessType)
        assertEquals(1L, chat.channelId)

        val createP2PChat = CreateP2PChatUseCase(retrofit.create(ChatsApi::class.java), repo)
        // Asking for a P2P chat with user 3 returns chat 402; with user 2 a chat id comes back
        // whose chat has type p2p.
        assertEquals(402L, createP2PChat(1, 3))
        val withBen = createP2PChat(1, 2)
        assertEquals("p2p", retrofit.create(ChatsApi::class.java).getChat(1, withBen).type)

        // ApiFactory builds the other Retrofit from the host and this OkHttpClient, which
        // callFactory returns because the builder set it, so the token header is sent there too.
        val jackson = ApiFactory.retrofit(StubServer.host, retrofit.callFactory() as OkHttpClient)
        val channels = jackson.create(ContentService::class.java).getChannels(false, false).map { ChannelData.from(it) }
        assertEquals(listOf(ChannelData.Role.Admin), channels.map { it.role })
        // Only the first story carries the flag; the others decode it as null rather than false.
        assertEquals(listOf(true, null, null), channels[0].stories.map { it.allowAccessToEditorLimited })
    }

    private companion object {
        val NONE = Any()
    }
}
