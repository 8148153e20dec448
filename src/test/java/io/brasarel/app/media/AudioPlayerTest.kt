package io.brasarel.app.media

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.views.AudioContols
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
    private val audio = AudioPlayer.Audio(7, "Headline", "Caption", "Radio", "https://x.test/a.png", "https://x.test/a.mp3", 60_000)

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
    fun playingAnAudioStartsTheServiceWithItsTrack() {
        val states = ArrayList<AudioPlayer.State>()
        val other = object : AudioContols {
            override fun isForThis(id: Long?) = id == 8L
            override fun setState(state: AudioPlayer.State) = states.add(state)
            override fun updateUi() = Unit
        }
        AudioPlayer.registerControlView(other)
        AudioPlayerService.SharedTrackState = AudioPlayer.State.Playing
        AudioPlayer.play(audio)

        val track = shadowOf(app).nextStartedService.getParcelableExtra<Track>("extra_track")
        assertEquals(Track(7, "Headline", "Caption", "Radio", "https://x.test/a.png", "https://x.test/a.mp3"), track)
        assertEquals(7L, AudioPlayer.audioId)
        assertEquals(AudioPlayer.State.Playing, AudioPlayer.getState(7))
        assertEquals(AudioPlayer.State.Idle, AudioPlayer.getState(8))
        assertEquals(listOf(AudioPlayer.State.Idle), states)
        AudioPlayer.unregisterControlView(other)
    }

    @Test
    fun seekingBeforeTheStartGoesToTheStart() {
        AudioPlayer.seekTo(-5_000L)
        val seek = shadowOf(app).nextStartedService
        assertEquals("io.brasarel.FreightWaves.media.seek", seek.action)
        assertEquals(0, seek.getIntExtra("extra_position", -1))
        assertEquals(0L, AudioPlayer.getPosition(3))
    }
}
