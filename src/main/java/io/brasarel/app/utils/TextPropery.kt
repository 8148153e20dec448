/*
 * Property delegate bound to a TextView. Writes render the value as compact HTML and optionally
 * hide the view when the value is blank.
 */
package io.brasarel.app.utils

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import kotlin.reflect.KProperty

class TextPropery(private val field: TextView, private val hideIfEmpty: Boolean = false) {

    /**
     * Returns the rendered text, which may differ from the value assigned.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence {
        return field.text
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
        // Null becomes an empty string, so the view is cleared.
        field.text = HtmlCompat.fromHtml(value?.toString() ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        field.visibility = if ((value == null || value.isBlank()) && hideIfEmpty) View.GONE else View.VISIBLE
    }

}
