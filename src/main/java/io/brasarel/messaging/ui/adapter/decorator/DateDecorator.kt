/*
 * Draws a day label between chat items. getItemOffsets reserves a top gap on each item whose next
 * adapter item has a different date. onDraw then paints that date in the gap for each attached
 * child that meets the same test, on a white rounded background. Both passes look up the item and
 * the item after it, so they must use the same date test to stay in step.
 */
package io.brasarel.messaging.ui.adapter.decorator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.DateUtil
import io.kit.base.dpF
import io.brasarel.messaging.ui.adapter.MsgAdapter

class DateDecorator(
    val adapter: MsgAdapter
) : RecyclerView.ItemDecoration() {

    /**
     * These sizes are converted from dp once, at construction. separator_hight is both the gap
     * reserved in getItemOffsets and the basis for the baseline in onDraw, so changing it moves
     * both together.
     */
    private val separator_hight = 40.dpF
    private val tex_size = 14.dpF
    private val bg_size = 24.dpF
    private val padding = 4.dpF
    /**
     * With center alignment, drawText treats cx as the middle of the label, which is why the
     * background box is built symmetrically around cx.
     */
    private val textPaint = TextPaint().apply {
        textSize = tex_size
        color = Color.parseColor("#b83b3b3b")
        textAlign = Paint.Align.CENTER
    }

    private val bgPaint = Paint().apply {
        color = Color.WHITE
        flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pos = parent.getChildAdapterPosition(view)

        val msg = adapter.getItemAt(pos)
        val nextMsg = adapter.getItemAt(pos + 1)

        // A position with no item gets no space, and onDraw skips it too.
        if (msg == null) {
            outRect.set(0, 0, 0, 0)
            return;
        }

        // Reserve space for the date label when the following item falls on another day
        if (!DateUtil.isSameDate(msg.date, nextMsg?.date)) {
            // Only the top edge is offset, so the label occupies the area above the child, which
            // is the area onDraw paints.
            outRect.set(0, separator_hight.toInt(), 0, 0)
            return
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val size = parent.childCount

        for (i in 0 until size) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)

            val msg = adapter.getItemAt(pos) ?: continue
            val nextMsg = adapter.getItemAt(pos + 1)

            val nextDate = nextMsg?.date

            if (DateUtil.isSameDate(msg.date, nextDate)) {
                continue
            }

            // The comma and space are quoted as literal text, so the label is the weekday name, a
            // comma, then month.day.year.
            val dateLabel = DateUtil.format(msg.date, "EEEE', 'MM.dd.yyyy")
            val textLength = textPaint.measureText(dateLabel)

            val cx = parent.width / 2f
            // Text baseline: with 40dp separator and 14dp text, cy = child.top - 20 + 7 =
            // child.top - 13dp, inside the space reserved above the child.
            val cy = child.top - separator_hight / 2 + tex_size / 2

            // The box is 16dp wider than the text, two padding units on each side. For example,
            // with padding 4 and a 100-unit label at cx 540, it spans 482 to 598.
            val x = cx - textLength / 2 - 2 * padding
            val x2 = cx + textLength / 2 + 2 * padding

            // The box runs from 16dp above the baseline (half of bg_size plus padding) to 4dp
            // below it.
            val y = cy - bg_size / 2 - padding
            val y2 = cy + padding

            // The background is drawn first so the text lands on top of it.
            c.drawRoundRect(x, y, x2, y2, bg_size, bg_size, bgPaint)

            c.drawText(
                dateLabel,
                cx,
                cy,
                textPaint
            )
        }
    }
}
