package io.brasarel.messaging.ui.adapter.vh

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.v2.utils.dimensionRatio
import io.kit.uimessages.utils.fromHtml

/** Shows [text]; with [hideIfEmpty] the view is gone while there is no text. */
fun TextView.setText(text: CharSequence?, hideIfEmpty: Boolean) {
    this.text = text
    if (hideIfEmpty) isVisible = !text.isNullOrBlank()
}

fun String.fromHtml(): CharSequence = fromHtml(false)

/** Gives the image the width:height ratio of its picture when both are known. */
fun ImageView.setRatio(width: Int?, height: Int?) = dimensionRatio(width, height)
