package io.brasarel.sdk.v2.domain.usecases.auth

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInOldTest {

    @Before
    fun start() = SessionTestEnv.start()

    @After
    fun stop() = SessionTestEnv.stop()

    private val users get() = get<UserRepository>(UserRepository::class.java)

    private fun signIn() = SignInOld(get(io.brasarel.sdk.data.db.AppDatabase::class.java), users, get(FirebaseRepository::class.java), get(io.brasarel.sdk.data.repo.ContentRepository::class.java))

    @Test
    fun emailSignInLoadsTheChannelsAndMarksTheUserRegistered() = runBlocking(Dispatchers.IO) {
        val (user, channels) = signIn()(SignInOld.Method.Email(email = "ann@brasarel.example", password = "ann-pass-1"))
        assertEquals("Ann Archer", user.name)
        assertEquals(listOf(1L, 2L), channels.map { it.id })
        assertTrue(channels.any { it.id == Brasarel.activeChannel })
        assertTrue(Brasarel.userState.value.isRegistered)
        assertTrue(users.isRegistered())
        assertEquals(1L, users.getMe()!!.id)
    }

    @Test
    fun aUserWithoutChannelsIsSignedOutAgain() = runBlocking(Dispatchers.IO) {
        try {
            signIn()(SignInOld.Method.Email("dan@brasarel.example", "dan-pass-5"))
            fail()
        } catch (e: UserDontHaveAnyChannelsException) {
        }
        assertFalse(users.isLoggedIn())
    }
}
