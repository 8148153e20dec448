/*
 * Presents a selectable media slot that shows an image, video or audio preview and switches among
 * empty, filled and error states. Each public setter changes the stored state and then calls
 * updateUI. updateUI sets visibility, placeholder icon, text and click handling for that state.
 * Callers supply onSelectClickListener and onDeleteClickListener, and the view forwards clicks to
 * them only in the states that allow it.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.kit.base.extentions.use
import io.brasarel.app.R
import io.brasarel.app.utils.android.getAudioEmbededImage
import java.io.File

class MediaSelectorView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Empty and Error invite a selection, while Filled offers deletion.
     */
    enum class State {
        Empty,
        Filled,
        Error
    }

    private val mTitle: TextView
    private val mImage: ImageView
    private val mEmptyIcon: ImageView
    private val mEmptyTitle: TextView
    private val mDelete: ImageView
    /**
     * Texts for the error and empty placeholder, kept so updateUI can restore them on each state
     * change.
     */
    private var mErroTitleText: String? = null
    private var mEmptyTitleText: String? = null
    /**
     * Read at click time, so these can be assigned after the view is built.
     */
    var onDeleteClickListener: (() -> Unit)? = null
    var onSelectClickListener: (() -> Unit)? = null
    private var state = State.Empty

    init {
        inflate(context, R.layout.view_select_media, this)
        mTitle = findViewById(R.id.mediaselect_title)
        mImage = findViewById(R.id.mediaselect_image)
        mEmptyIcon = findViewById(R.id.mediaselect_frame_empty_icon)
        mEmptyTitle = findViewById(R.id.mediaselect_frame_empty_text)
        mDelete = findViewById(R.id.mediaselect_delete_icon)
        mImage.clipToOutline = true
        // When attributes are given, index 2 sets the title, 0 the empty text and 1 the error
        // text.
        attrs?.use(context, R.styleable.MediaSelectorView) {
            mTitle.text = getString(2)
            mEmptyTitleText = getString(0)
            mErroTitleText = getString(1)
            mEmptyTitle.text = mEmptyTitleText
        }
        // Applies the initial Empty state.
        updateUI()
    }

    private fun updateUI() {
        when (state) {
            State.Empty -> {
                mEmptyIcon.visibility = VISIBLE
                mEmptyTitle.visibility = VISIBLE
                mDelete.visibility = GONE
                mEmptyIcon.setImageResource(R.drawable.ic_select_file)
                mEmptyTitle.text = mEmptyTitleText
                mEmptyTitle.setTextColor(-13750738)
            }
            State.Filled -> {
                mEmptyIcon.visibility = GONE
                mEmptyTitle.visibility = GONE
                mDelete.visibility = VISIBLE
            }
            State.Error -> {
                mEmptyIcon.visibility = VISIBLE
                mEmptyTitle.visibility = VISIBLE
                mDelete.visibility = GONE
                mEmptyIcon.setImageResource(R.drawable.ic_select_error)
                mEmptyTitle.text = mErroTitleText
                mEmptyTitle.setTextColor(-5168606)
            }
        }
        // Listeners are replaced on every update, so delete responds only when Filled and taps on
        // the image only when Empty or Error.
        mDelete.setOnClickListener(
                when(state) {
                    State.Filled -> OnClickListener {onDeleteClickListener?.invoke()}
                    else -> null
                }
        )
        mImage.setOnClickListener(
                when(state) {
                    State.Empty, State.Error -> OnClickListener {onSelectClickListener?.invoke()}
                    else -> null
                }
        )
    }

    fun clear() {
        // Drops the shown image before returning to Empty.
        mImage.setImageBitmap(null)
        state = State.Empty
        updateUI()
    }

    fun setImagePreview(file: File?) {
        if (file == null)
            // A null file behaves like clear().
            return clear()
        Glide.with(mImage)
            .load(file)
            .apply(RequestOptions().centerCrop())
            .into(mImage)
        // Glide loads in the background, so the state becomes Filled before the picture appears.
        state = State.Filled
        updateUI()
    }

    fun setImagePreview(file: String?) {
        if (file == null)
            return clear()
        Glide.with(mImage)
            .load(file)
            .apply(RequestOptions().centerCrop())
            .into(mImage)
        state = State.Filled
        updateUI()
    }

    fun setVideoPreview(file: File?) {
        if (file == null)
            return clear()
        Glide.with(mImage)
                .load(file)
                .apply(RequestOptions().centerCrop())
                .into(mImage);
        state = State.Filled
        updateUI()
    }

    fun setAudioPreview(file: File?) {
        if (file == null)
            return clear()
        // This request serves as a thumbnail, so the audio placeholder drawable shows until the
        // main load completes.
        val placeholder = Glide.with(mImage)
                .load(R.drawable.placeholder_audio_track)
        Glide.with(mImage)
                .load(getAudioEmbededImage(file, context))
                .thumbnail(placeholder)
                .apply(RequestOptions().centerCrop())
                .into(mImage);
        state = State.Filled
        updateUI()
    }

    fun setError(@StringRes title: Int) {
        // The new text replaces the one from attributes and stays in use for later Error states.
        mErroTitleText = resources.getString(title)
        state = State.Error
        updateUI()
    }
}
