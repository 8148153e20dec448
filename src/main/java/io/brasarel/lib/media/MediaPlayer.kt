/*
 * Plays one track at a time on ExoPlayer and shows it in a media notification. setTrack stores the
 * track, loads its url, starts playback and hands the player to the notification manager, whose
 * description reads title, subtitle, artwork and click intent from the current track. Player
 * events go through updateState, which maps them to the four states and restarts the timeline
 * loop; that loop reports position and duration on the main thread every 500 ms while a track is
 * set. Listeners are plain fields that the setters may replace at any time.
 */
package io.brasarel.lib.media

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.brasarel.app.R

/**
 * One track at a time on ExoPlayer, with its media notification. Every change is reported through
 * the callbacks set here: state, track, the timeline (position and duration, every half second
 * while a track is loaded) and the notification.
 */
class MediaPlayer(private val app: Application) {

    enum class State { Idle, Paused, Playing, Finished }

    class Track(
        val id: Long,
        val title: String,
        val subtitle: String?,
        val url: String,
        val trumb: String?
    )

    private var onNotificationPosted: (Int, Notification, Boolean) -> Unit = { _, _, _ -> }
    private var onNotificationCancelled: (Int, Boolean) -> Unit = { _, _ -> }
    private var onStateChanged: (State) -> Unit = { }
    private var createPendingIntent: (() -> PendingIntent)? = null
    private var onTrackChanged: (Track?) -> Unit = { }
    private var onTimelineChanged: (Long, Long) -> Unit = { _, _ -> }

    private var track: Track? = null
    private var state = State.Idle
    /**
     * Bound to the main looper, so timeline reports arrive on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val player: SimpleExoPlayer = SimpleExoPlayer.Builder(app).build().apply {
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = updateState()
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = updateState()
        })
    }

    /**
     * Each run first removes its pending copy, so calls from updateState and seek never stack up
     * more than one loop.
     */
    private val timeline = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            if (track == null) return
            // Before the duration is known ExoPlayer returns TIME_UNSET, which is reported here as
            // 0.
            val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
            onTimelineChanged(player.currentPosition, duration)
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Lazy, so it is built on first use, which is setTrack or release.
     */
    private val notifications: PlayerNotificationManager by lazy {
        PlayerNotificationManager.Builder(
            app, NOTIFICATION_ID, app.getString(R.string.default_notification_channel_id), Description()
        ).setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) =
                onNotificationPosted.invoke(notificationId, notification, ongoing)

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) =
                onNotificationCancelled.invoke(notificationId, dismissedByUser)
        }).build().apply {
            setUseNextAction(false)
            setUsePreviousAction(false)
        }
    }

    private inner class Description : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence = track?.title.orEmpty()

        override fun createCurrentContentIntent(player: Player): PendingIntent? = createPendingIntent?.invoke()

        override fun getCurrentContentText(player: Player): CharSequence? = track?.subtitle

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // Without artwork the notification has no large icon; otherwise null is returned now
            // and Glide delivers the bitmap later through callback.
            val url = track?.trumb ?: return null
            Glide.with(app).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                    callback.onBitmap(resource)

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) = Unit
            })
            return null
        }
    }

    private fun updateState() {
        val next = when {
            // Idle wins over every player state while no track is set; Finished is checked before
            // playWhenReady, so an ended track with playWhenReady still true is Finished, not
            // Playing.
            track == null || player.playbackState == Player.STATE_IDLE -> State.Idle
            player.playbackState == Player.STATE_ENDED -> State.Finished
            player.playWhenReady -> State.Playing
            else -> State.Paused
        }
        // Only real changes reach onStateChanged; the timeline runs on every call.
        if (next != state) {
            state = next
            onStateChanged(next)
        }
        timeline.run()
    }

    fun setOnNotificationPosted(block: (Int, Notification, Boolean) -> Unit) { onNotificationPosted = block }
    fun setOnNotificationCancelled(block: (Int, Boolean) -> Unit) { onNotificationCancelled = block }
    fun setOnStateChanged(block: (State) -> Unit) { onStateChanged = block }
    fun setCreatePendingIntent(block: () -> PendingIntent) { createPendingIntent = block }
    fun setOnTrackChanged(block: (Track?) -> Unit) { onTrackChanged = block }
    fun setOnTimelineChanged(block: (Long, Long) -> Unit) { onTimelineChanged = block }

    /**
     * Loads [track] and starts playing it from the beginning.
     */
    fun setTrack(track: Track) {
        this.track = track
        onTrackChanged(track)
        player.setMediaItem(MediaItem.fromUri(track.url))
        player.prepare()
        player.playWhenReady = true
        // The notification follows the player only from the first setTrack on.
        notifications.setPlayer(player)
        updateState()
    }

    fun play() {
        // After stop or a playback error the player is idle and must be prepared again before
        // playWhenReady can start it; with no track there is nothing to prepare.
        if (player.playbackState == Player.STATE_IDLE && track != null) player.prepare()
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun stop() {
        player.stop()
        updateState()
    }

    fun release() {
        // The loop is stopped and the notification detached before the player is released; the
        // instance cannot play again afterwards, since player is never rebuilt.
        handler.removeCallbacks(timeline)
        notifications.setPlayer(null)
        player.release()
        track = null
        onTrackChanged(null)
    }

    /** Ten seconds back, not before the start. */
    fun backward() = seek((player.currentPosition - STEP).coerceAtLeast(0L))

    /** Ten seconds on, not past the end. */
    fun forward() {
        // With an unknown duration the upper bound is Long.MAX_VALUE, so only the step applies:
        // from 5000 ms, forward seeks to 15000.
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE
        seek((player.currentPosition + STEP).coerceAtMost(duration))
    }

    /** From the start again, playing. */
    fun replay() {
        seek(0L)
        // play re-prepares a stopped player, so replay also works after stop.
        play()
    }

    /**
     * Public entry taking an Int, widened to Long; negative values are clamped to 0.
     */
    fun seek(position: Int) = seek(position.toLong())

    private fun seek(position: Long) {
        player.seekTo(position.coerceAtLeast(0L))
        // Reports the new position at once instead of waiting up to 500 ms for the next tick.
        timeline.run()
    }

    companion object {
        private const val NOTIFICATION_ID = 38906
        private const val STEP = 10_000L
    }
}
