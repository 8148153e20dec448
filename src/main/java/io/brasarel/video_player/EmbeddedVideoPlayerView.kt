/*
 * setVideoSource stores the source and the autoPlay flag, shows the overlay and drops any player.
 * start builds a player lazily on the first play, which comes from an overlay tap or from
 * attachment. A player listener hides the overlay once playback runs and keeps the screen on while
 * it does. setPlayerSize stores a height ratio that onMeasure applies to the measured width.
 */
package io.brasarel.video_player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * A video inside a screen: the overlay image until the video plays, then the player with its
 * controls. The player is released when the view leaves the window.
 */
class EmbeddedVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playerView = PlayerView(context)
    private val overlay = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    /**
     * The player is null until the first start and again after release, and start reuses an
     * existing one instead of building another.
     */
    private var player: SimpleExoPlayer? = null
    private var source: VideoSource? = null
    private var autoPlay = false
    /**
     * The ratio is height divided by width, and 0 means the layout's own height spec is used.
     */
    private var ratio = 0f

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The overlay is added after the player, so it draws on top and catches taps until it is
        // hidden.
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A tap starts playback even when autoPlay is false, and start returns at once for a
        // source that cannot be played.
        overlay.setOnClickListener { start(true) }
    }

    fun setVideoSource(source: VideoSource, autoPlay: Boolean) {
        this.source = source
        this.autoPlay = autoPlay
        // The overlay is shown again because a previous source may have hidden it.
        overlay.visibility = View.VISIBLE
        Glide.with(this).load(source.placeOverlay).into(overlay)
        // The release comes after the new source is stored, so the next start builds a player for
        // it, since an old player would keep the old media item.
        release()
        // When the view is not attached yet, onAttachedToWindow starts playback instead.
        if (autoPlay && isAttachedToWindow) start(true)
    }

    /**
     * Keeps the video's width:height; unknown sizes leave the height to the layout.
     */
    fun setPlayerSize(width: Int?, height: Int?) {
        // For example, 1920 by 1080 gives 0.5625, so a view 400 px wide is measured 225 px high,
        // while a null or non-positive side gives 0.
        ratio = if (width != null && height != null && width > 0 && height > 0) height.toFloat() / width else 0f
        requestLayout()
    }

    private fun start(play: Boolean) {
        // A source that cannot be played, such as a video-platform id, leaves the overlay showing
        // and no player is made.
        val source = source?.takeIf { it.isPlayable } ?: return
        // The media item is set only when the player is built, so the player stays tied to the
        // source that was current at that moment.
        val player = player ?: SimpleExoPlayer.Builder(context).build().also {
            it.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // The overlay is only hidden here, and pausing does not bring it back.
                    if (isPlaying) overlay.visibility = View.GONE
                    keepScreenOn = isPlaying
                }
            })
            it.setMediaItem(MediaItem.fromUri(source.videoId))
            it.prepare()
            playerView.player = it
            player = it
        }
        // Every caller in this class passes true, so a prepared player always starts playing.
        player.playWhenReady = play
    }

    private fun release() {
        // The view is unhooked before the release so that it does not hold a released player.
        playerView.player = null
        player?.release()
        player = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback started by a tap does not resume on reattach unless autoPlay is set.
        if (autoPlay) start(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching frees the player, so a recycled view starts the video over from the beginning,
        // with the overlay shown.
        release()
        overlay.visibility = View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio > 0f) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // The height is forced to exactly the width times the ratio, whatever height the
            // parent offered.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width * ratio).toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
