/*
 * Runs audio playback as a started Android service that drives a MediaPlayer from intents and
 * copies its state into companion-object variables that other code can read without binding.
 * Callers build intents with the companion factory methods. onStartCommand turns each recognised
 * action into one player command and treats any other intent as a request to load its Track extra.
 * The player's notification callbacks move the service into the foreground while the notification
 * is ongoing and out of it otherwise. A cancelled notification or a removed task stops and
 * releases the player, stops the service and resets the shared values to Idle and -1.
 */
package io.brasarel.app.media

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import io.brasarel.lib.media.MediaPlayer

class AudioPlayerService : Service() {

    /**
     * The player is created lazily, so it and its callbacks are set up only when the first command
     * touches it, and each callback is bound to this service instance.
     */
    private val player: MediaPlayer by lazy {
        MediaPlayer(application).also { player ->
            player.setOnNotificationPosted(this::onNotificationPosted)
            player.setOnNotificationCancelled(this::onNotificationCancelled)
            player.setOnStateChanged(this::onStateChanged)
            // Tapping the notification opens the app
            player.setCreatePendingIntent {
                PendingIntent.getActivity(
                    this,
                    0,
                    packageManager.getLaunchIntentForPackage(packageName),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            // A new track sets position and duration to 0 until the timeline callback reports real
            // values, and a null track stores id -1.
            player.setOnTrackChanged { track ->
                SharedTrackId = track?.id ?: -1
                SharedTrackPosition = 0
                SharedTrackDuration = 0
            }
            player.setOnTimelineChanged { position, duration ->
                SharedTrackPosition = position
                SharedTrackDuration = duration
            }
        }
    }

    /**
     * Returning null means clients cannot bind; they control the service only through the intents
     * built in the companion object.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    internal fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        Log.d(TAG, "ongoing = $ongoing")

        // An ongoing notification promotes the service to the foreground with that notification.
        // Otherwise the service leaves the foreground, and passing false keeps the notification on
        // screen.
        if (ongoing) {
            startForeground(notificationId, notification)
        } else {
            stopForeground(false)
        }
    }

    internal fun onNotificationCancelled(
        notificationId: Int,
        dismissedByUser: Boolean
    ) {
        Log.d(TAG, "dismissedByUser = $dismissedByUser")

        player.stop()
        player.release()

        stopSelf()

        // Here -1 marks that no track is loaded, which differs from the 0 that a newly set track
        // gets before its timeline arrives.
        SharedTrackState = AudioPlayer.State.Idle
        SharedTrackId = -1
        SharedTrackDuration = -1
        SharedTrackPosition = -1
    }

    internal fun onStateChanged(
        state: MediaPlayer.State
    ) {
        // Each library state maps one-to-one onto AudioPlayer.State, so readers of the shared
        // state do not depend on the library's type.
        SharedTrackState = when (state) {
            MediaPlayer.State.Idle -> AudioPlayer.State.Idle
            MediaPlayer.State.Paused -> AudioPlayer.State.Paused
            MediaPlayer.State.Playing -> AudioPlayer.State.Playing
            MediaPlayer.State.Finished -> AudioPlayer.State.Finished
        }
    }

    private fun start(intent: Intent) {
        // An intent without a Track extra is ignored and leaves the current track unchanged.
        val track = intent.getParcelableExtra<Track>(EXTRA_TRACK) ?: return

        Log.d(TAG, "start() called with: track = $track")

        // A null title becomes an empty string, because the library track is built with a non-null
        // title here.
        val mediaTrack = MediaPlayer.Track(
            id = track.id,
            title = track.title ?: "",
            subtitle = track.subtitle,
            url = track.url,
            trumb = track.trumb
        )

        player.setTrack(mediaTrack)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("MediaPlayer", "onStartCommand() called with: intent = ${intent?.action}")

        // For example, seekIntent(context, 30000) reaches player.seek(30000), while a seek intent
        // that lacks the position extra seeks to 0.
        when (intent?.action) {
            ACTION_BACKWARD -> { player.backward(); return START_STICKY }
            ACTION_PAUSE -> { player.pause(); return START_STICKY }
            ACTION_REPLAY -> { player.replay(); return START_STICKY }
            ACTION_SEEK -> { player.seek(intent.getIntExtra(EXTRA_POSITION, 0)); return START_STICKY }
            ACTION_FORWARD -> { player.forward(); return START_STICKY }
            ACTION_PLAY -> { player.play(); return START_STICKY }
            ACTION_STOP -> { player.stop(); return START_STICKY }
        }
        // Intents with no recognised action, including those from startIntent, which sets no
        // action, fall through to loading a track.
        intent?.let { start(it) }
        return START_STICKY
    }

    /**
     * Swiping the app away tears down playback in the same steps as a cancelled notification.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        player.stop()
        player.release()

        stopSelf()

        SharedTrackState = AudioPlayer.State.Idle
        SharedTrackId = -1
        SharedTrackDuration = -1
        SharedTrackPosition = -1
    }

    companion object {
        private const val TAG = "AudioPlayerService"

        private const val ID = 38906

        private const val EXTRA_TRACK = "extra_track"
        private const val EXTRA_POSITION = "extra_position"

        private const val ACTION_PAUSE =    "io.brasarel.FreightWaves.media.pause"
        private const val ACTION_PLAY =     "io.brasarel.FreightWaves.media.play"
        private const val ACTION_BACKWARD = "io.brasarel.FreightWaves.media.backward"
        private const val ACTION_REPLAY =   "io.brasarel.FreightWaves.media.replay"
        private const val ACTION_FORWARD =  "io.brasarel.FreightWaves.media.forward"
        private const val ACTION_SEEK =     "io.brasarel.FreightWaves.media.seek"
        private const val ACTION_STOP =     "io.brasarel.FreightWaves.media.stop"

        /**
         * These are process-wide mutable values, written from player callbacks and the teardown
         * paths, that other code reads directly.
         */
        var SharedTrackState = AudioPlayer.State.Idle
        var SharedTrackDuration = -1L
        var SharedTrackPosition = -1L
        var SharedTrackId = -1L

        /**
         * This intent carries no action, so onStartCommand sends it to start().
         */
        fun startIntent(context: Context, track: Track): Intent =
            Intent(context, AudioPlayerService::class.java)
                .putExtra(EXTRA_TRACK, track)

        fun pauseIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_PAUSE)

        fun playIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_PLAY)

        fun backwardIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_BACKWARD)

        fun replayIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_REPLAY)

        fun forwardIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_FORWARD)

        fun seekIntent(context: Context, position: Int): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_SEEK)
                .putExtra(EXTRA_POSITION, position)

        fun stopIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java)
                .setAction(ACTION_STOP)
    }
}
