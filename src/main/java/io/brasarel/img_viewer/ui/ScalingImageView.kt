/*
 * Zoomable subsampling image view with zoom capped at ten times, owning one lazily created Glide
 * target for loading files into it.
 */
package io.brasarel.img_viewer.ui

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

internal class ScalingImageView(context: Context, attrs: AttributeSet? = null) :
    SubsamplingScaleImageView(context, attrs) {
    val target by lazy {
        ScalingImageViewTarget(this)
    }

    init {
        maxScale = 10f
    }
}
