/*
 * Runs one app-wide media player inside an Android Service and controls it in two ways. Start
 * intents are built by the nested helper object and handled in onStartCommand. A local binder
 * hands bound clients the service instance itself. The player is created in onCreate, so it exists
 * before any intent reaches onStartCommand. Each intent carries one of the companion's action
 * strings and, for some actions, a track or a Long extra.
 */
package io.brasarel.app.media.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.kit.base.LOG
import io.brasarel.app.media.Track
import io.brasarel.app.media.player.MediaPlayer

/**
 * This service is used as media player per whole application.
 */
class MediaService : Service() {

    private val binder = MediaServiceBinder()
    /**
     * Set only in onCreate; reading it through the binder before the service is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaPlayer: MediaPlayer

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        LOG.d("MediaService", "On service create")
        mediaPlayer = MediaPlayer(application)
    }

    override fun onDestroy() {
        super.onDestroy()
        LOG.d("MediaService", "On service destroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown action matches no branch, so the player is left untouched
        // and only the base Service result is returned.
        when (intent?.action) {
            ACTION_START -> {
                // ACTION_START requires a Track extra, and the track is assigned to the player
                // before play() is called.
                val track = intent.getParcelableExtra<Track>(EXTRA_TRACK)!!
                mediaPlayer.track = track
                mediaPlayer.play()
            }
            ACTION_PAUSE -> {
                mediaPlayer.pause()
            }
            ACTION_STOP -> {
                mediaPlayer.stop()
            }
            ACTION_PLAY -> {
                mediaPlayer.play()
            }
            ACTION_SEEK_TO -> {
                // A missing EXTRA_DURATION becomes 0L, so seekTo receives 0; the same default
                // applies to ACTION_SEEK_BY below.
                mediaPlayer.seekTo(intent.getLongExtra(EXTRA_DURATION, 0L))
            }
            ACTION_SEEK_BY -> {
                mediaPlayer.seekBy(intent.getLongExtra(EXTRA_DURATION, 0L))
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returned from onBind; clients in the same process cast the IBinder to this class and read
     * service to call the player directly.
     */
    inner class MediaServiceBinder : Binder() {
        val service: MediaService
            get() = this@MediaService
    }

    interface MediaListener {
        fun onChanged(track: Track?, state: MediaPlayer.State, position: Long, duration: Long)
    }

    object MediaServiceRemore {

        /**
         * Every helper here sends a startService intent; if the service is not running, Android
         * first runs onCreate and then onStartCommand with that intent.
         */
        fun start(context: Context, track: Track) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = ACTION_START
            intent.putExtra(EXTRA_TRACK, track)
            context.startService(intent)
        }

        fun pause(context: Context) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = ACTION_PAUSE
            context.startService(intent)
        }

        fun play(context: Context) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = ACTION_PLAY
            context.startService(intent)
        }

        fun stop(context: Context) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = ACTION_STOP
            context.startService(intent)
        }

        fun seekTo(context: Context, duration: Long) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = ACTION_SEEK_TO
            intent.putExtra(EXTRA_DURATION, duration)
            context.startService(intent)
        }

        fun seekBy(context: Context, duration: Long) {
            val intent = Intent(context, MediaService::class.java)
            intent.action = ACTION_SEEK_BY
            intent.putExtra(EXTRA_DURATION, duration)
            context.startService(intent)
        }
    }


    companion object {
        const val ACTION_START = "action_start"
        const val ACTION_PAUSE = "action_pause"
        const val ACTION_PLAY = "action_play"
        const val ACTION_STOP = "action_stop"
        const val ACTION_SEEK_TO = "action_seek_to"
        const val ACTION_SEEK_BY = "action_seek_by"
        const val EXTRA_DURATION = "extra_duration"
        const val EXTRA_TRACK = "extra_track"
    }
}
