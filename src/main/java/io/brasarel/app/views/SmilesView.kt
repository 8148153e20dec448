/*
 * Shows a count beside each of six reaction icons and puts the given title into the count line.
 * Any reaction whose count is zero or less is hidden.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.databinding.ViewSmilesBinding

/**
 * A post's reactions on its card: each kind given at least once with its count, and a line saying
 * who reacted.
 */
class SmilesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSmilesBinding.inflate(LayoutInflater.from(context), this, true)

    fun setReactions(like: Int, love: Int, haha: Int, wow: Int, sad: Int, angry: Int, title: String) {
        with(binding) {
            show(imLike, tvLike, like)
            show(imLove, tvLove, love)
            show(imHaha, tvHaha, haha)
            show(imWow, tvWow, wow)
            // The sad count goes to the views named imSorry and tvSorry.
            show(imSorry, tvSorry, sad)
            show(imAngry, tvAngry, angry)
            tvCount.text = title
        }
    }

    private fun show(icon: ImageView, text: TextView, count: Int) {
        // isVisible false makes both views GONE, so a reaction with count 0 takes no space; like 3
        // and love 0 shows only the like icon and "3".
        icon.isVisible = count > 0
        text.isVisible = count > 0
        text.text = count.toString()
    }
}
