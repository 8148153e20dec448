/*
 * Extension functions that set a TextView's compound drawables from resource ids and its text
 * color from a color resource. Both drawable functions replace all four sides in one call, and
 * each resource id is resolved against the view's own context.
 */
package io.brasarel.app.v2.utils

import android.widget.TextView

import androidx.core.content.ContextCompat

import io.brasarel.app.utils.android.getDpI

/**
 * Any side left null is cleared rather than kept, because all four drawables are set together with
 * their intrinsic bounds.
 */
fun TextView.applyCompoundDrawables(
    leftRes: Int? = null,
    topRes: Int? = null,
    rightRes: Int? = null,
    bottomRes: Int? = null,
) {
    val leftDrawable = leftRes?.let { ContextCompat.getDrawable(context, it) }
    val topDrawable = topRes?.let { ContextCompat.getDrawable(context, it) }
    val rightDrawable = rightRes?.let { ContextCompat.getDrawable(context, it) }
    val bottomDrawable = bottomRes?.let { ContextCompat.getDrawable(context, it) }
    this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
}

/**
 * Each pair is a drawable resource id and an optional square size. setCompoundDrawables uses the
 * bounds set on each drawable, so a null size falls back to the drawable's intrinsic size.
 */
fun TextView.applyCompoundDrawablesWithSizes(
    leftPair: Pair<Int, Int?>? = null,
    topPair: Pair<Int, Int?>? = null,
    rightPair: Pair<Int, Int?>? = null,
    bottomPair: Pair<Int, Int?>? = null,
) {
    val leftDrawable = leftPair?.let { data ->
        ContextCompat.getDrawable(context, data.first)?.apply {
            // also returns the size itself, so the elvis branch runs only when no size was given;
            // the size goes through getDpI and then becomes both the width and the height.
            data.second?.also {
                val size = it.getDpI()
                setBounds(0, 0, size, size)
            } ?: setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    // The same steps as for the left side are repeated for each remaining edge.
    val topDrawable = topPair?.let { data ->
        ContextCompat.getDrawable(context, data.first)?.apply {
            data.second?.also {
                val size = it.getDpI()
                setBounds(0, 0, size, size)
            } ?: setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    val rightDrawable = rightPair?.let { data ->
        ContextCompat.getDrawable(context, data.first)?.apply {
            data.second?.also {
                val size = it.getDpI()
                setBounds(0, 0, size, size)
            } ?: setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    val bottomDrawable = bottomPair?.let { data ->
        ContextCompat.getDrawable(context, data.first)?.apply {
            data.second?.also {
                val size = it.getDpI()
                setBounds(0, 0, size, size)
            } ?: setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    // Unlike setCompoundDrawablesWithIntrinsicBounds, this keeps the bounds set above; any side
    // without a pair is cleared.
    this.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
}

/**
 * color is a color resource id, not a color value; it is resolved through the view's context
 * before being applied.
 */
fun TextView.setTextColorRes(color: Int) {
    val textColor = ContextCompat.getColor(context, color)
    setTextColor(textColor)
}
