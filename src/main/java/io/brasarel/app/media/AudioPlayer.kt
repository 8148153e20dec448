package io.brasarel.app.media

import android.content.Context
import android.content.Intent
import io.brasarel.app.views.AudioContols
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's audio player as its controls see it: commands go to [AudioPlayerService], and the
 * state is read from what the service shares. The registered controls hear of every command.
 */
object AudioPlayer : KoinComponent {

    enum class State { Idle, Paused, Playing, Finished }

    class Audio(
        val id: Long,
        val headline: String?,
        val caption: String?,
        val source: String?,
        val imageUrl: String?,
        val audioUrl: String,
        val duration: Long
    ) {
        val title: String? get() = headline
        val subtitle: String? get() = caption
        val thumb: String? get() = imageUrl
    }

    private val context: Context by inject()
    private val controls = LinkedHashSet<AudioContols>()

    /** The id of the loaded audio, -1 when there is none. */
    val audioId: Long
        @JvmName("currentAudioId") get() = AudioPlayerService.SharedTrackId

    val state: State
        @JvmName("currentState") get() = AudioPlayerService.SharedTrackState

    fun getAudioId(): Long = audioId

    fun getState(): State = state

    /** The state of audio [id]: Idle unless it is the loaded one. */
    fun getState(id: Long): State = if (id == audioId) state else State.Idle

    /** The position of audio [id] in milliseconds: 0 unless it is the loaded one. */
    fun getPosition(id: Long): Long =
        if (id == audioId) AudioPlayerService.SharedTrackPosition.coerceAtLeast(0L) else 0L

    fun play(audio: Audio) {
        AudioPlayerService.SharedTrackId = audio.id
        AudioPlayerService.SharedTrackPosition = 0
        send(
            AudioPlayerService.startIntent(
                context,
                Track(audio.id, audio.headline, audio.caption, audio.source, audio.imageUrl, audio.audioUrl)
            )
        )
    }

    fun play() = send(AudioPlayerService.playIntent(context))

    fun pause() = send(AudioPlayerService.pauseIntent(context))

    fun replay() = send(AudioPlayerService.replayIntent(context))

    fun seekTo(position: Int) = send(AudioPlayerService.seekIntent(context, position.coerceAtLeast(0)))

    fun seekTo(position: Long) = seekTo(position.toInt())

    fun registerControlView(view: AudioContols) {
        controls.add(view)
    }

    fun unregisterControlView(view: AudioContols) {
        controls.remove(view)
    }

    private fun send(intent: Intent) {
        context.startService(intent)
        controls.toList().forEach {
            it.setState(if (it.isForThis(audioId)) state else State.Idle)
            it.updateUi()
        }
    }
}
