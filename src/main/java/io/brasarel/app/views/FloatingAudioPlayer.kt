/*
 * A collapsible player panel that shows one audio track (artwork, title, subtitle, time bar) and
 * sends play/pause, 10-second skips and seek-bar drags to the shared AudioPlayer object. While
 * attached to a window it registers itself with AudioPlayer and polls it every 500 ms through a
 * Runnable that reposts itself, refreshing the stored state, the button icons and the time labels.
 * setTrack supplies the track that the controls act on; until it is called, queries use id 0. The
 * host drives setSlide with a 0–1 offset to cross-fade between the small preview controls and the
 * expanded ones.
 */
package io.brasarel.app.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.util.Util

import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.media.AudioPlayer.Audio
import io.brasarel.app.media.AudioPlayer.State
import io.brasarel.app.media.AudioPlayer.State.Playing
import io.brasarel.app.media.Track
import io.brasarel.app.media.player.MediaPlayer
import io.brasarel.app.media.service.MediaService

import java.util.Formatter
import java.util.Locale

class FloatingAudioPlayer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle),
        MediaService.MediaListener, AudioContols {

    private lateinit var mTrackImage: ImageView
    private lateinit var mTrackTitle: TextView
    private lateinit var mTrackPreviewDuration: TextView
    private lateinit var mTrackDescription: TextView
    private lateinit var mTrackPreviewPlayPause: ImageView
    private lateinit var mTrackPreviewCollapse: ImageView
    private lateinit var mTrackPlayPause: ImageView
    private lateinit var mTrackBackward: ImageView
    private lateinit var mTrackForward: ImageView
    private lateinit var mTrackTimebar: SeekBar
    private lateinit var mTrackPosition: TextView
    private lateinit var mTrackDuration: TextView

    /**
     * Falls back to 0 when no track is set, so position and state queries to AudioPlayer use id 0
     * until setTrack runs.
     */
    private val mTrackId get() = mTrack?.id ?: 0L

    /**
     * Host callbacks: onExpand fires from the preview play/pause button before playback toggles,
     * and onCollapce fires from the preview collapse button.
     */
    var onExpand: (() -> Unit)? = null
    var onCollapce: (() -> Unit)? = null

    private var mTrack: Audio? = null
    /**
     * One buffer and formatter are reused by every time-label call; the formatter writes into this
     * builder, so the two are always passed as a pair.
     */
    private val mFormatterBuilder = StringBuilder()
    private val mFormatter = Formatter(mFormatterBuilder, Locale.getDefault())
    /**
     * Last state taken from the player; onPlayPauseClick and updateUi read it instead of querying
     * AudioPlayer again.
     */
    private var mState = State.Idle

    init {
        View.inflate(context, R.layout.view_floating_player, this)

        mTrackImage = findViewById(R.id.trackPreview)
        mTrackTitle = findViewById(R.id.trackTitle)
        mTrackPreviewDuration = findViewById(R.id.trackPreviewDuration)
        mTrackDescription = findViewById<TextView>(R.id.trackDescription)
        mTrackPreviewPlayPause = findViewById<ImageView>(R.id.trackPreviewPlayPauseBtn)
        mTrackPreviewCollapse = findViewById<ImageView>(R.id.trackPreviewCallapseBtn)
        mTrackPlayPause = findViewById(R.id.trackPlayPause)
        mTrackBackward = findViewById(R.id.trackBackward)
        mTrackForward = findViewById(R.id.trackForward)
        mTrackTimebar = findViewById(R.id.trackTimebar)
        mTrackPosition = findViewById(R.id.trackPosition)
        mTrackDuration = findViewById(R.id.trackDuration)

        // Starts collapsed: offset 0 gives the preview play/pause and duration alpha 1, and hides
        // the collapse button and description.
        setSlide(0.0f)

        mTrackPreviewPlayPause.setOnClickListener {
            onExpand?.invoke()
            onPlayPauseClick()
        }

        mTrackPlayPause.setOnClickListener {
            onPlayPauseClick()
        }

        mTrackPreviewCollapse.setOnClickListener {
            onCollapce?.invoke()
        }

        mTrackBackward.setOnClickListener {
            onBackwardClick()
        }

        mTrackForward.setOnClickListener {
            onForwardClick()
        }

        mTrackTimebar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the progress that updateProgress sets every 500 ms would
                // otherwise trigger a seek on each poll.
                if (fromUser) {
                    onSeelTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Хак, чтобы перехватывать все действия которые происходят на view.
        setOnClickListener { }
    }

    private fun onBackwardClick() {
        // Seeks 10,000 ms back from this track's position, e.g. 25,000 to 15,000; near the start
        // the target goes negative (4,000 to -6,000) and is passed on unchanged.
        AudioPlayer.seekTo(AudioPlayer.getPosition(mTrackId) - 10 * 1000)
    }

    private fun onForwardClick() {
        AudioPlayer.seekTo(AudioPlayer.getPosition(mTrackId) + 10 * 1000)
    }

    /**
     * Playing pauses; if the player holds other audio, this track starts (nothing happens with no
     * track set); for the same audio, a finished track replays and any other state resumes.
     */
    private fun onPlayPauseClick() {
        if (mState == Playing) {
            AudioPlayer.pause()
        } else if (AudioPlayer.getAudioId() != mTrackId) {
            val track = mTrack ?: return
            AudioPlayer.play(track)
        } else {
            if (AudioPlayer.getState() == State.Finished) {
                AudioPlayer.replay()
            } else {
                AudioPlayer.play()
            }
        }
    }

    private fun onSeelTo(position: Long) {
        AudioPlayer.seekTo(position)
    }

    /**
     * Both play/pause buttons always show the same icon: pause while playing, play otherwise.
     */
    private fun setPlaying(playing: Boolean) {
        val resId =
                if (playing) R.drawable.ic_pause else R.drawable.ic_play_arrow
        mTrackPreviewPlayPause.setImageResource(resId)
        mTrackPlayPause.setImageResource(resId)
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        setState(AudioPlayer.getState(mTrackId))

        val position = AudioPlayer.getPosition(mTrackId)
        val duration = mTrack?.duration ?: 0L

        mTrackTimebar.max = duration.toInt()
        mTrackTimebar.progress = position.toInt()

        val progress = Util.getStringForTime(mFormatterBuilder, mFormatter, position)
        val total = Util.getStringForTime(mFormatterBuilder, mFormatter, duration)

        mTrackPosition.text = progress
        mTrackDuration.text = total
        mTrackPreviewDuration.text = "$progress/$total"

        // Removing before posting keeps at most one pending update even if the loop was also
        // started from onAttachedToWindow; with no handler the loop simply stops.
        handler?.removeCallbacks(mUpdateCallback)
        handler?.postDelayed(mUpdateCallback, 500)
    }

    private val mUpdateCallback = Runnable { updateProgress() }

    override fun isForThis(id: Long?): Boolean {
        // With no track set this matches only a null id.
        return mTrack?.id == id
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AudioPlayer.registerControlView(this)
        // Starts the polling loop half a second after attachment.
        handler.postDelayed(mUpdateCallback, 500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayer.unregisterControlView(this)
        // Cancels the pending update so no refresh runs after the view leaves the window.
        handler.removeCallbacks(mUpdateCallback)
    }

    override fun onChanged(
            track: Track?,
            state: MediaPlayer.State,
            position: Long,
            duration: Long
    ) {
    }

    /**
     * Above 0.5 the expanded controls fade in with alpha 2*(offset-0.5), so 0.75 gives 0.5; at or
     * below 0.5 the preview controls fade with 1-2*offset, so 0.25 gives 0.5, and exactly 0.5
     * leaves them visible at alpha 0.
     */
    fun setSlide(offset: Float) {
        if (offset > .5f) {
            mTrackPreviewCollapse.alpha = 2 * (offset - .5f)
            mTrackPreviewCollapse.visibility = View.VISIBLE

            mTrackDescription.alpha = 2 * (offset - .5f)
            mTrackDescription.visibility = View.VISIBLE

            mTrackPreviewPlayPause.alpha = 0f
            mTrackPreviewPlayPause.visibility = View.GONE

            mTrackPreviewDuration.alpha = 0f
            mTrackPreviewDuration.visibility = View.INVISIBLE

        } else {
            mTrackPreviewCollapse.alpha = 0f
            mTrackPreviewCollapse.visibility = View.GONE

            mTrackDescription.alpha = 0f
            mTrackDescription.visibility = View.INVISIBLE

            mTrackPreviewPlayPause.alpha = 1 - 2 * offset
            mTrackPreviewPlayPause.visibility = View.VISIBLE

            mTrackPreviewDuration.alpha = 1 - 2 * offset
            mTrackPreviewDuration.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the state and redraws the icons; returns true when the new state differs from the
     * stored one, regardless of track.
     */
    override fun setState(state: State): Boolean {
        val isTrackChanged = mState != state
        mState = state
        setPlaying(state == Playing)
        return isTrackChanged
    }

    /**
     * Null or empty titles show "Audio"; the artwork loads the thumb center-cropped, with the
     * placeholder drawable as its thumbnail request. Only the time labels are reset (position 0,
     * track duration); the seek bar and state wait for the next poll.
     */
    fun setTrack(track: Audio) {
        mTrack = track

        track.title?.takeIf { it.isNotEmpty() }?.apply {
            mTrackTitle.text = track.title
        } ?: run {
            mTrackTitle.text = "Audio"
        }

        mTrackDescription.text = track.subtitle

        Glide.with(this)
                .load(R.drawable.ic_audiotrack_placeholder)
                .let { errorRequestBuilder ->
                    Glide.with(this)
                            .load(track.thumb)
                            .apply(RequestOptions().centerCrop())
                            .thumbnail(errorRequestBuilder)
                }
                .into(mTrackImage)

        val progress = Util.getStringForTime(mFormatterBuilder, mFormatter, 0)
        val total = Util.getStringForTime(mFormatterBuilder, mFormatter, track.duration)

        mTrackPosition.text = progress
        mTrackDuration.text = total
    }

    /**
     * Redraws icons from the cached state without asking the player.
     */
    override fun updateUi() {
        setPlaying(mState == Playing)
    }
}
