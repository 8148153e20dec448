/*
 * Progress bar that fills progress/max of its width from the left in the secondary colour. It is
 * visible only while loading is under way.
 */
package io.brasarel.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import io.brasarel.app.R

class ContentLoadingHorizontalProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ContentProgress {

    private val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, R.color.brasarel_secondary)
    }

    private var max = 100F
    private var progress = 0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With width 300 and progress 25 of 100, it fills 75 px from the left.
        canvas.drawRect(0F, 0F, width * (progress / max), height.toFloat(), paint)
    }

    /**
     * Changing max alone does not re-evaluate visibility; only setProgress does.
     */
    override fun setMax(max: Float) {
        this.max = max
        invalidate()
    }

    override fun setProgress(progress: Float) {
        this.progress = progress
        // Visible only strictly between 0 and max. Zero, completion, or overshoot all collapse the
        // view with GONE.
        visibility = if (progress > 0F && progress < max) {
            VISIBLE
        } else {
            GONE
        }
        invalidate()
    }
}
