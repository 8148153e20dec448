/*
 * onCreate reads the arguments and restores the saved position. It builds a player only for a
 * playable url, seeking to that position before prepare. onSaveInstanceState stores the current
 * position for recreation, onStop pauses, and onDestroy releases the player.
 */
package io.brasarel.video_player

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays one video full screen (arguments: [VideoPlayerActivityArgs]), starting at once; the
 * preview shows while it loads. A video-platform id instead of a url shows only the preview.
 */
class VideoPlayerActivity : ComponentActivity() {

    private lateinit var playerView: PlayerView
    private var player: SimpleExoPlayer? = null
    /**
     * The position, in milliseconds, is kept across recreation of the activity.
     */
    private var position = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become an empty bundle, so fromBundle fails on the missing videoUrl
        // rather than on null extras.
        val args = VideoPlayerActivityArgs.fromBundle(intent.extras ?: Bundle())
        position = savedInstanceState?.getLong(KEY_POSITION) ?: 0L
        playerView = PlayerView(this).apply { setBackgroundColor(Color.BLACK) }
        setContentView(playerView)
        args.previewUrl?.let { url ->
            playerView.useArtwork = true
            // The preview is loaded into the player view's own artwork ImageView, which is found
            // by its ExoPlayer UI id.
            Glide.with(this).load(url).into(playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_artwork))
        }
        // A source that cannot be played leaves the player null, and the later lifecycle methods
        // skip it through safe calls.
        if (VideoSource(args.videoUrl, args.previewUrl).isPlayable) {
            player = SimpleExoPlayer.Builder(this).build().also {
                it.setMediaItem(MediaItem.fromUri(args.videoUrl))
                it.seekTo(position)
                it.prepare()
                it.playWhenReady = true
                playerView.player = it
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no player exists, the restored position is written back, so it survives repeated
        // recreation.
        outState.putLong(KEY_POSITION, player?.currentPosition ?: position)
    }

    override fun onStop() {
        super.onStop()
        // Pausing instead of releasing keeps the same player for when the activity is shown again.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.player = null
        player?.release()
        player = null
    }

    private companion object {
        const val KEY_POSITION = "position"
    }
}
