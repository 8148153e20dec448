package io.kit.base

import android.content.res.Resources

/**
 * Converts dp to pixels with the system density, so no Context is needed.
 */
fun getDpI(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

val Int.dpI: Int
    @JvmName("dpIOf") get() = getDpI(this)

val Int.dpF: Float
    get() = this * Resources.getSystem().displayMetrics.density
