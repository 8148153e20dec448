/*
 * Signs in as each seeded user in turn inside the sign-in Koin graph, then reads
 * UserProfileViewModel's missingFields for that user's own profile. The helper waits until the
 * LiveData delivers a pair with a non-null text. It returns whether the hint shows, together with
 * the missing fields joined by " | ".
 */
package io.brasarel.app.v2.presentation.ui.user

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ui.start.SignInKoin
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The completeness hint of one's own profile: the editable fields left empty, and whether at most
 * half of the photo and editable fields are filled (the name and the read-only e-mail don't count).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFieldsTest {

    @Before
    fun start() = SignInKoin.start()

    @After
    fun stop() = SignInKoin.stop()

    private fun missingFields(email: String, password: String, id: Long): Pair<Boolean, String?> {
        // Sign-in runs on the IO dispatcher and blocks until it finishes, so the view model built
        // next sees the signed-in user.
        runBlocking(Dispatchers.IO) { get<UserRepository>(UserRepository::class.java).signInWithEmail(email, password, null) }
        val vm = UserProfileViewModel(id, ApplicationProvider.getApplicationContext<Application>())
        var value: Pair<Boolean, String?>? = null
        // Pairs with a null text are skipped, and the wait ends once a complete pair has arrived.
        vm.missingFields.observeForever { if (it?.second != null) value = it }
        idleUntil { value != null }
        return value!!
    }

    @Test
    fun emptyEditableFieldsAreListedAndAMostlyEmptyProfileShowsTheHint() {
        // The missing fields come in a fixed order: Ben lacks all twelve and gets the hint, while
        // Ann lacks six and does not.
        assertEquals(
            true to "Facebook | Instagram | YouTube | TikTok | Twitter | Snapchat | LinkedIn | Phone | Bio | Position | Department | Location",
            missingFields("ben@brasarel.example", "ben-pass-2", 2)
        )
        assertEquals(
            false to "Facebook | Instagram | YouTube | TikTok | Snapchat | LinkedIn",
            missingFields("ann@brasarel.example", "ann-pass-1", 1)
        )
    }
}
