package io.brasarel.app.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import io.kit.base.NoLongClickMovementMethod

/**
 * VISIBLE when [show], otherwise GONE.
 */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun ViewGroup.views(): List<View> = children.toList()

/**
 * Hands every tapped link of the text to [listener] instead of opening it.
 */
fun TextView.addOnLinkClickListener(listener: (View, String) -> Unit) {
    movementMethod = NoLongClickMovementMethod().apply {
        onLinkClickListener = { view, link ->
            listener(view, link)
            true
        }
    }
}
