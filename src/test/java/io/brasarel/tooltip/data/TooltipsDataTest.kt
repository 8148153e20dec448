/*
 * Checks under Robolectric that the dashboard and edit-profile tooltip interactors from
 * tooltipsDataModule return false with nobody signed in. It then signs in the seeded user by email
 * and makes channel 1 active. After that, the dashboard tooltip is expected to be available and
 * the edit-profile one not.
 */
package io.brasarel.tooltip.data

import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.tooltip.data.di.tooltipsDataModule
import io.brasarel.tooltip.domain.interactors.IsDashboardTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsEditProfileTooltipAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TooltipsDataTest {

    @Before
    fun start() {
        SessionTestEnv.start()
        // Must come after SessionTestEnv.start, because loadKoinModules adds to the global Koin
        // context, which has to be running already.
        loadKoinModules(tooltipsDataModule)
    }

    @After
    fun stop() = SessionTestEnv.stop()

    /**
     * Each helper looks the interactor up in Koin and invokes it on every call, so the answer
     * reflects the session state at that moment.
     */
    private suspend fun dashboard() = get<IsDashboardTooltipAvailable>(IsDashboardTooltipAvailable::class.java)()
    private suspend fun editProfile() = get<IsEditProfileTooltipAvailable>(IsEditProfileTooltipAvailable::class.java)()

    @Test
    fun tooltipsNeedASignedInUserAndFollowTheRoleAndTheAvatar() = runBlocking(Dispatchers.IO) {
        // With no user signed in, both checks are expected to be false.
        assertFalse(dashboard())
        assertFalse(editProfile())
        // SignInOld is built by hand from four dependencies fetched from Koin by class, not
        // resolved from Koin itself.
        val signIn = SignInOld(get(io.brasarel.sdk.data.db.AppDatabase::class.java), get(io.brasarel.sdk.v2.domain.repos.UserRepository::class.java),
            get(io.brasarel.sdk.v2.domain.usecases.FirebaseRepository::class.java), get(io.brasarel.sdk.data.repo.ContentRepository::class.java))
        signIn(SignInOld.Method.Email(email = "ann@brasarel.example", password = "ann-pass-1"))
        io.brasarel.sdk.Brasarel.activeChannel = 1
        // The active channel is stored in the background.
        val channels = get<io.brasarel.sdk.data.repo.ContentRepository>(io.brasarel.sdk.data.repo.ContentRepository::class.java)
        // Polls every 20 ms until the repository reports channel 1. If that takes over 10 s,
        // withTimeout throws TimeoutCancellationException and the test fails instead of asserting
        // on the old channel.
        withTimeout(10_000) { while (channels.getActiveChannel()?.id != 1L) delay(20) }
        // Ann administers her channel and has an avatar.
        assertTrue(dashboard())
        // Given the avatar noted above, the edit-profile tooltip stays unavailable even though the
        // user is signed in.
        assertFalse(editProfile())
    }
}
