/*
 * Compound view that controls one audio item through the shared AudioPlayer object, with play and
 * pause buttons, elapsed and total time labels, and a seek bar. While attached, it registers with
 * AudioPlayer and refreshes itself every 500 ms by pulling this item's state and position. Play
 * starts this item if the player holds another one; otherwise it resumes or replays. Pause and
 * seek act on the player directly. The onPlayClick callback receives true after play and false
 * after pause.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.util.Util
import io.kit.base.extentions.invisible
import io.brasarel.app.R
import io.brasarel.app.media.AudioPlayer
import java.util.Formatter
import java.util.Locale

class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    SeekBar.OnSeekBarChangeListener, AudioContols {

    private var mAudio: AudioPlayer.Audio? = null
    /**
     * Is -1 when no audio is set.
     */
    private val mAudioId: Long get() = mAudio?.id ?: -1L

    private val mPlayButton: View
    private val mPauseButton: View
    private val mCurrentTime: TextView
    private val mFullTime: TextView
    private val mTimeBar: SeekBar

    private var mState = AudioPlayer.State.Idle
    private val mFormatterBuilder = StringBuilder()
    private val mFormatter = Formatter(mFormatterBuilder, Locale.getDefault())

    /**
     * Posted by updateProgress, which calls itself again through this Runnable, forming the 500 ms
     * refresh loop.
     */
    private val mUpdateCallback = Runnable {
        updateProgress()
    }

    var onPlayClick: (Boolean) -> Unit = { }

    init {
        View.inflate(context, R.layout.view_audio_player, this)
        mPlayButton = findViewById(R.id.view_audio_play)
        mPauseButton = findViewById(R.id.view_audio_pause)
        mCurrentTime = findViewById(R.id.view_audio_position)
        mFullTime = findViewById(R.id.view_audio_duration)
        mTimeBar = findViewById(R.id.view_audio_timebar)

        mPlayButton.setOnClickListener { onPlayClick() }
        mPauseButton.setOnClickListener { onPauseClick() }
        mTimeBar.setOnSeekBarChangeListener(this)
        updateUi()
        // An empty listener makes the view clickable, so taps on its background are consumed and
        // not passed to views behind it.
        setOnClickListener { }
    }

    private fun onPauseClick() {
        AudioPlayer.pause()
        onPlayClick(false)
    }

    private fun onPlayClick() {
        with(AudioPlayer) {
            // A different item in the player (or none) means this view's audio is started fresh.
            // With no audio set, the method returns without notifying onPlayClick.
            if (audioId != mAudioId) {
                mAudio?.let { play(it) } ?: return
            } else {
                // For the same item, a finished track restarts from the beginning; otherwise
                // playback resumes.
                if (state == AudioPlayer.State.Finished) replay() else play()
            }
        }
        onPlayClick(true)
    }

    private fun updateProgress() {

        with(AudioPlayer) {
            // The changed flag from setState is ignored, so the buttons are redrawn on every tick.
            setState(getState(mAudioId))

            mPlayButton.invisible(mState == AudioPlayer.State.Playing)
            mPauseButton.invisible(mState != AudioPlayer.State.Playing)

            // A missing or non-positive position shows as 0. A negative or missing duration also
            // reads as 0, which disables the seek bar below.
            val currentPosition = getPosition(mAudioId)?.takeIf { it > 0 } ?: 0L
            val duration = mAudio?.duration?.takeIf { it >= 0 } ?: 0L

            mCurrentTime.text = Util.getStringForTime(mFormatterBuilder, mFormatter, currentPosition)
            mFullTime.text = Util.getStringForTime(mFormatterBuilder, mFormatter, duration)
            // Seek bar units match the position and duration values, truncated to Int.
            mTimeBar.max = duration.toInt()
            mTimeBar.progress = currentPosition.toInt()
            mTimeBar.secondaryProgress = currentPosition.toInt()
            mTimeBar.isEnabled = duration > 0
            // Removing before posting keeps a single pending refresh, even when updateUi and the
            // loop both call this.
            handler?.removeCallbacks(mUpdateCallback)
            handler?.postDelayed(mUpdateCallback, 500)
        }
    }

    override fun isForThis(id: Long?) = id != null && mAudioId == id

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lets AudioPlayer reach this view through the AudioContols methods setState,
        // updateUi and isForThis.
        AudioPlayer.registerControlView(this)
        handler.postDelayed(mUpdateCallback, 500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayer.unregisterControlView(this)
        handler.removeCallbacks(mUpdateCallback)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) { }

    override fun onStartTrackingTouch(seekBar: SeekBar) { }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Seeking happens only when the finger is released, so dragging does not seek
        // continuously.
        AudioPlayer.seekTo(seekBar.progress)
    }

    /**
     * Assigning audio does not redraw; the next tick or an updateUi call picks up the new item.
     */
    var audio: AudioPlayer.Audio?
        get() = mAudio
        set(audio) {
            mAudio = audio
        }

    /**
     * Reports whether the state actually changed.
     */
    override fun setState(state: AudioPlayer.State): Boolean {
        val changed = mState != state
        mState = state
        return changed
    }

    override fun updateUi() {
        mPlayButton.invisible(mState == AudioPlayer.State.Playing)
        mPauseButton.invisible(mState != AudioPlayer.State.Playing)
        updateProgress()
    }
}
