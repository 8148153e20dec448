/*
 * Draws an animated field of 100 pulsing circles while running. onMeasure scatters fresh dots over
 * the measured area. start() sets the flag and requests a draw, and each onDraw paints every dot
 * for the current time and schedules the next frame about 16 ms later. The loop goes on until
 * stop() clears the flag, and all dots share one Paint.
 */
package io.brasarel.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import io.kit.base.LOG
import java.util.Random

class FunnyProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val mDotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1f
    }
    private var mDots = mutableListOf<Dot>()
    private var running = false

    /**
     * Replaces all dots; callers must pass positive sizes because Random.nextInt rejects a bound
     * of zero.
     */
    private fun prepareDots(width: Int, height: Int) {
        mDots.clear()
        for (i in 0 until 100) {
            mDots.add(Dot.create(width, height))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When stopped, returning here also skips postInvalidateDelayed, which ends the frame
        // loop.
        if (!running)
            return
        val now = System.currentTimeMillis()
        for (dot in mDots) {
            dot.draw(canvas, mDotPaint, now)
        }
        postInvalidateDelayed(16)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        LOG.d("FunnyProgressView", "with: $width, height: $height")
        // Re-measuring discards old dots and restarts their pulses, since each new Dot records its
        // own start time.
        if (width > 0 && height > 0)
            prepareDots(width, height)
        else
            mDots.clear()
    }

    private class Dot(
        val x: Float,
        val y: Float,
        val size: Float,
        val period: Float,
        val color: Int
    ) {
        val start = System.currentTimeMillis()

        companion object {
            private val random = Random()
            // Positions fall inside the view, the radius is 10 to 29 px and the period is 1000 to
            // 2999 ms.
            fun create(width: Int, height: Int): Dot {
                val dot = Dot(
                    (random.nextInt(width)).toFloat(),
                    (random.nextInt(height)).toFloat(),
                    10f + (random.nextInt(20)).toFloat(),
                    1000f + (random.nextInt(2000)).toFloat(),
                    Color.WHITE
                )
                return dot
            }
        }

        fun draw(c: Canvas, paint: Paint, now: Long) {
            // Pulses from 0 to 1 and back to 0 over one period
            val fraction = ((now - start).toFloat() % period / (period / 2)).let {
                // Raw values run from 0 to 2 over one period and mirror down above 1. For example,
                // with a 2000 ms period and 1500 ms elapsed, 1500 / 1000 = 1.5 becomes 1 - 0.5 =
                // 0.5.
                if (0 < it && it > 1f)
                    (1f - (it - 1f))
                else
                    it
            }
            // Style and color are set on every call because the Paint is shared; the gray stroke
            // outlines the filled circle at the same radius.
            paint.color = color
            paint.style = Paint.Style.FILL
            c.drawCircle(x, y, size * fraction, paint)
            paint.color = Color.LTGRAY
            paint.style = Paint.Style.STROKE
            c.drawCircle(x, y, size * fraction, paint)
        }
    }

    fun start() {
        running = true
        postInvalidate()
    }

    fun stop() {
        running = false
    }
}
