package io.brasarel.app.v2.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.app.views.AspectRatioFrameLayout

/**
 * Gives the view the width:height ratio of its content when both sides are known (the names
 * ratioW and ratioH are the same sides); otherwise the view keeps the ratio it has.
 */
fun View.dimensionRatio(width: Int? = null, height: Int? = null, ratioW: Int? = width, ratioH: Int? = height) {
    if (ratioW == null || ratioH == null || ratioW <= 0 || ratioH <= 0) return
    if (this is AspectRatioFrameLayout) {
        ratio = ratioW.toFloat() / ratioH
        return
    }
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.dimensionRatio = "$ratioW:$ratioH"
    layoutParams = params
}
