package io.brasarel.app.views

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.media.AudioPlayerService
import io.brasarel.app.media.Track
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerViewTest {
    @After
    fun tearDown() {
        stopKoin()
        AudioPlayerService.SharedTrackId = -1
        AudioPlayerService.SharedTrackState = AudioPlayer.State.Idle
    }

    @Test
    fun playStartsThisAudioAndTheViewFollowsThePlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startKoin { modules(module { single<Context> { activity.application } }) }
        val view = AudioPlayerView(activity)
        view.audio = AudioPlayer.Audio(5, "Episode", null, null, null, "https://x.test/e.mp3", 90_000)
        activity.setContentView(view)

        view.findViewById<View>(R.id.view_audio_play).performClick()
        val track = shadowOf(activity.application).nextStartedService.getParcelableExtra<Track>("extra_track")
        assertEquals("https://x.test/e.mp3", track!!.url)

        AudioPlayerService.SharedTrackState = AudioPlayer.State.Playing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.view_audio_pause).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.view_audio_play).visibility)
    }
}
