/*
 * Shows a main text line with a smaller hint line and an icon, all inflated from a layout. Setting
 * the text or hint triggers syncState. When the text is blank it moves the hint into the main
 * line; otherwise it shows both lines.
 */
package io.brasarel.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.app.R
import kotlin.properties.Delegates

class Label @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Observable delegates call syncState on every assignment, including those made in init.
     */
    private var _hint by Delegates.observable<CharSequence?>(null) { _, _, _ ->
        syncState()
    }
    private var _text by Delegates.observable<CharSequence?>(null) { _, _, _ ->
        syncState()
    }

    init {
        // Inflation must come first, because the delegate assignments below already look up child
        // views.
        inflate(context, R.layout.view_label, this)
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.Label, 0, 0).let {attrs ->
            _hint = attrs.getString(0) ?: ""
            _text = attrs.getString(2) ?: ""
            findViewById<ImageView>(R.id.label_icon).setImageDrawable(attrs.getDrawable(1))
            attrs.recycle()
        }
    }

    internal fun syncState() {
        // Blank text, such as the empty string init falls back to, puts the hint in the main line
        // and marks that line activated.
        if (_text.isNullOrBlank()) {
            findViewById<TextView>(R.id.label_text).text = _hint
            findViewById<TextView>(R.id.label_hint).visibility = View.GONE
            findViewById<TextView>(R.id.label_text).isActivated = true
        } else {
            findViewById<TextView>(R.id.label_text).text = _text
            findViewById<TextView>(R.id.label_hint).text = _hint
            findViewById<TextView>(R.id.label_hint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.label_text).isActivated = false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.label_text).isEnabled = enabled
        findViewById<TextView>(R.id.label_hint).isEnabled = enabled
        // Disabling also hides the icon.
        findViewById<ImageView>(R.id.label_icon).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setText(text: CharSequence?) {
        _text = text
    }

    /**
     * Resolves the resource and stores it like the CharSequence overload.
     */
    fun setText(@StringRes text: Int) {
        _text = resources.getString(text)
    }
}
