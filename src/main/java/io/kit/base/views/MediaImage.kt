package io.kit.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.kit.base.R
import io.kit.base.extentions.use
import io.kit.base.extentions.visible

class MediaImage @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val mImage: ImageView
	private val mCopyright: TextView
	private var mRatio: Float? = null

	init {
		View.inflate(context, R.layout.view_media_image, this)
		mImage = findViewById(R.id.view_media_image_image)
		mCopyright = findViewById(R.id.view_media_image_copyright)
		mCopyright.paint.setShadowLayer(5F, 2.5F, 2.5F, Color.BLACK)
		attrs?.use(context, R.styleable.MediaImage) {
			// -1 is the default when the attribute is absent and stands for no ratio, so the
			// height then comes from the parent.
			when (val aspectRatio = getFloat(R.styleable.MediaImage_media_aspect_ratio, -1F)) {
				-1f -> mRatio = null
				else -> mRatio = aspectRatio
			}
		}
	}

	val image: ImageView
		get() = mImage

	/**
	 * Reads back 0 when no ratio is set; setting it requests a new layout pass so onMeasure
	 * applies it.
	 */
	var ratio: Float
		get() = mRatio ?: 0F
		set(value) {
			mRatio = value
			requestLayout()
		}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val width = View.MeasureSpec.getSize(widthMeasureSpec)
		// With width 1000 and ratio 0.5625 the height becomes 562; both sizes are then passed down
		// as EXACTLY.
		val height = if (mRatio == null) {
			View.MeasureSpec.getSize(heightMeasureSpec)
		} else {
			(width * mRatio!!).toInt()
		}
		super.onMeasure(
				View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
		)
	}

	@SuppressLint("SetTextI18n")
	fun setCopyright(value: String?) {
		mCopyright.text = "©$value"
		mCopyright.visible(!value.isNullOrEmpty())
	}
}
