/*
 * Image view whose height follows its measured width through a settable ratio of width to height.
 */
package io.kit.uimessages.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var ration: Float? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height is width divided by the ratio: width 300 with ratio 1.5 gives 200. With no ratio
        // set, the view is square.
        val height = ration?.let { (width / it).toInt() } ?: width
        setMeasuredDimension(width, height)
    }

    fun setRation(value: Float) {
        ration = value
        // Forces a new measure pass so the new ratio takes effect.
        requestLayout()
    }

    fun setRation(value: AspectRatio) {
        throw NullPointerException()
    }
}
