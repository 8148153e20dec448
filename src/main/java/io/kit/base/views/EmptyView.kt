/*
 * Shows a placeholder with an icon, a title and a description inflated from a layout, filled first
 * from XML attributes and later through the resource-id setters.
 */
package io.kit.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.kit.base.R
import io.kit.base.extentions.visible

class EmptyView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val mIcon: ImageView
	private val mTitle: TextView
	private val mDescription: TextView

	init {
		View.inflate(context, R.layout.view_empty, this)
		mIcon = findViewById(R.id.emptyViewIcon)
		mTitle = findViewById(R.id.emptyViewTitle)
		mDescription = findViewById(R.id.emptyViewDescription)
		// The TypedArray is recycled in finally so it is released even when a read throws.
		context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0).apply {
			try {
				mIcon.setImageDrawable(getDrawable(R.styleable.EmptyView_empty_icon))
				mTitle.text = getString(R.styleable.EmptyView_empty_title)
				mDescription.text = getString(R.styleable.EmptyView_empty_description)
				// A missing empty_icon attribute leaves the drawable null, and the icon is then
				// passed to visible with false so no blank image slot stays.
				if (mIcon.drawable == null) {
					mIcon.visible(false)
				}
			} finally {
				recycle()
			}
		}
	}

	fun setDescription(value: Int) = mDescription.setText(value)
	fun setIcon(value: Int) = mIcon.setImageResource(value)
	fun setTitle(value: Int) = mTitle.setText(value)
}
