/*
 * Player used by the media service. Setting `track` converts it to the library's track type and
 * loads it. The play, pause and stop calls pass straight through. `seekBy` works from the position
 * last reported by the library's timeline callback.
 */
package io.brasarel.app.media.player

import android.app.Application
import io.brasarel.app.media.Track

/**
 * The media service's player: its track on the app's one ExoPlayer wrapper,
 * [io.brasarel.lib.media.MediaPlayer], with positions in milliseconds.
 */
class MediaPlayer(app: Application) {

    enum class State { Idle, Paused, Playing, Finished }

    private val player = io.brasarel.lib.media.MediaPlayer(app)
    private var position = 0L

    init {
        // Keeps the latest reported position for `seekBy`. Until the first callback it stays 0, so
        // `seekBy(5000)` then seeks to 5000.
        player.setOnTimelineChanged { position, _ -> this.position = position }
    }

    var track: Track? = null
        set(value) {
            field = value
            // A null track is stored but not sent, so the library keeps whatever it had loaded; a
            // null title is sent as an empty string.
            value?.let { player.setTrack(io.brasarel.lib.media.MediaPlayer.Track(it.id, it.title.orEmpty(), it.subtitle, it.url, it.trumb)) }
        }

    fun play() = player.play()

    fun pause() = player.pause()

    fun stop() = player.stop()

    fun seekTo(position: Long) = player.seek(position.toInt())

    /**
     * Relative seek from the cached position, for example 30000 + (-10000) seeks to 20000
     * milliseconds.
     */
    fun seekBy(delta: Long) = seekTo(position + delta)
}
