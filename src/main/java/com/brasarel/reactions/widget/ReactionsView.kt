/*
 * Lays out a reaction row as four children built once in init: the user's own icon, its coloured
 * name, a nested row of the others' icons and an info line. fetch fills all four again on each
 * call, so the view can be reused for another post without leftovers from the last one.
 */
package com.brasarel.reactions.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.brasarel.reactions.widget.smile.Smile

/**
 * A post's reactions in one row: the user's own reaction (icon and name), then the icons of the
 * others' reactions and a line about who reacted.
 */
class ReactionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Twenty density-independent pixels in whole pixels, e.g. 40 at density 2.0. It sizes every
     * icon and sets the gaps: 10 before the own name, 40 before the others' row and 10 before the
     * info line.
     */
    private val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
    private val own = ImageView(context)
    private val ownTitle = TextView(context)
    private val others = LinearLayout(context)
    private val info = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(own, LayoutParams(iconSize, iconSize))
        addView(ownTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = iconSize / 4 })
        addView(others, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = iconSize })
        addView(info, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = iconSize / 4 })
    }

    /**
     * otherEmoji and mainInfo have defaults but come before required parameters, so a call that
     * leaves them out must name the remaining arguments.
     */
    fun fetch(
        otherEmoji: List<Smile> = emptyList(),
        mainInfo: String? = null,
        @DrawableRes emoji: Int,
        @StringRes reactionRes: Int,
        @ColorRes color: Int
    ) {
        own.setImageResource(emoji)
        ownTitle.setText(reactionRes)
        ownTitle.setTextColor(ContextCompat.getColor(context, color))
        // Cleared first so that repeated calls replace the others' icons instead of adding to
        // them.
        others.removeAllViews()
        otherEmoji.forEach { smile ->
            others.addView(ImageView(context).apply {
                setImageResource(smile.drawableRes)
                // The count is never drawn; it is only the icon's content description.
                contentDescription = smile.count.toString()
            }, LayoutParams(iconSize, iconSize))
        }
        info.text = mainInfo
        info.visibility = if (mainInfo.isNullOrEmpty()) GONE else VISIBLE
    }
}
