/*
 * Placeholder view with an icon, title and description. These are filled from style attributes at
 * inflation and can be changed later through resource-id setters. The icon is hidden when no
 * drawable is given in XML.
 */
package io.brasarel.app.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.app.R
import io.brasarel.app.utils.visible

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
        // This id comes from io.brasarel.sdk's R, not the app's; the inflated layout must contain it
        // for the non-null field.
        mDescription = findViewById(io.brasarel.sdk.R.id.emptyViewDescription)

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyView,
            0, 0
        )

        try {

            // Missing attributes yield null, leaving the image empty and the texts blank.
            mIcon.setImageDrawable(typedArray.getDrawable(R.styleable.EmptyView_icon))
            mTitle.text = typedArray.getString(R.styleable.EmptyView_title)
            mDescription.text = typedArray.getString(R.styleable.EmptyView_description)

            // This is checked only at construction, and setIcon does not undo it.
            if (mIcon.drawable == null) mIcon.visible(false)

        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    /**
     * Takes a string resource id, as do the other two setters with their own resource types.
     */
    fun setDescription(resId: Int) {
        mDescription.setText(resId)
    }

    fun setIcon(resId: Int) {
        mIcon.setImageResource(resId)
    }

    fun setTitle(resId: Int) {
        mTitle.setText(resId)
    }
}
