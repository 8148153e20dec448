/*
 * Checks that a seek to a negative position is clamped to zero, both in the seek intent the player
 * starts and in the position it then reports. Koin holds only the application as Context. Teardown
 * puts the service's shared track id and state back to -1 and Idle, because those fields outlive a
 * single test.
 */
package io.brasarel.app.media

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        startKoin { modules(module { single<Context> { app } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        AudioPlayerService.SharedTrackId = -1
        AudioPlayerService.SharedTrackState = AudioPlayer.State.Idle
    }

    @Test
    fun seekingBeforeTheStartGoesToTheStart() {
        AudioPlayer.seekTo(-5_000L)
        // Robolectric records started services instead of running them; nextStartedService returns
        // the oldest recorded intent, which here is the seek request.
        val seek = shadowOf(app).nextStartedService
        assertEquals("io.brasarel.FreightWaves.media.seek", seek.action)
        // The requested -5000 ms reaches the service as position 0, read back with -1 as the
        // default so a missing extra would fail.
        assertEquals(0, seek.getIntExtra("extra_position", -1))
        // The player's own reported position is also 0 after the clamp, not the negative value.
        assertEquals(0L, AudioPlayer.getPosition(3))
    }
}
