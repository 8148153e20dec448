/*
 * Frame layout whose height is derived from its own measured width and a width-to-height ratio.
 * The ratio comes from a "w:h" style attribute or is set in code, and changing it starts a new
 * layout pass.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.brasarel.app.R

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Width divided by height. The setter requests layout so that onMeasure recomputes the height.
     */
    var ratio: Float = 1F
        set(value) {
            field = value
            requestLayout()
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AspectRatioFrameLayout,
            0, 0
        ).apply {
            try {
                // "16:9" gives 16/9 ≈ 1.78. A missing attribute, or a value without exactly two
                // numeric parts (such as "16:9:1" or "a:b"), falls back to 1.
                ratio = getString(R.styleable.AspectRatioFrameLayout_ratio)
                    ?.split(":")
                    ?.takeIf { it.size == 2 && it.all { value -> value.toFloatOrNull() != null } }
                    ?.let {
                        it[0].toFloat() / it[1].toFloat()
                    } ?: 1F
            } catch (E: Exception) {
                E.printStackTrace()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width 320 at ratio 1.78 gives height 179 after truncation. The parent's height spec is
        // ignored and replaced with this exact height.
        val height = (width / ratio).toInt()
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
