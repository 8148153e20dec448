/*
 * Draws a left-anchored bar in the accent color whose width is the percentage held in process;
 * assigning process triggers a redraw.
 */
package io.brasarel.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import io.brasarel.app.R

class HorizontalProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val rect: Rect = Rect(0, 0, 0, 0)
    val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
    }
    var process: Int? = null
        set(value) {
            // A value of 100 is stored as 0, so a finished run shows no bar; null also draws
            // nothing.
            field = if (value == 100) 0 else value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        process?.let {
            rect.bottom = height
            // Width 400 and process 25 give 4 * 25 = 100 px.
            rect.right = ((width.toFloat()/100f) * it.toFloat()).toInt()
            canvas.drawRect(rect,  paint)
        }
    }
}
