/*
 * A FrameLayout that inflates a post's bottom bar with a reactions label, a comments label and an
 * actions icon. Clicks on each go to a callback that can be replaced and does nothing by default.
 * The reaction and comment labels start hidden until setReaction or setCommentCount shows them.
 * setTheme stores a dark flag and recolors all three views. setReaction reads that flag, so
 * calling setTheme first makes the reaction color and icon match the theme.
 */
package io.brasarel.app.v2.presentation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import io.brasarel.app.R
import io.brasarel.app.ui.adapter.util.getIcon
import io.brasarel.app.ui.adapter.util.getTitle
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.utils.applyCompoundDrawables
import io.brasarel.app.v2.utils.applyCompoundDrawablesWithSizes
import io.brasarel.app.v2.utils.setTextColorRes
import io.brasarel.sdk.data.db.tables.ReactionsTable

class PostBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onCommentsClick: ((View) -> Unit) = {}
    private var onReactionClick: ((View) -> Unit) = {}
    private var onShareClick: ((View) -> Unit) = {}

    fun setOnCommentsClick(listener: (View) -> Unit) { onCommentsClick = listener }
    fun setOnReactionClick(listener: (View) -> Unit) { onReactionClick = listener }
    fun setOnShareClick(listener: (View) -> Unit) { onShareClick = listener }

    private val tvReactions: TextView
    private val tvComments: TextView
    private val imActions: ImageView

    init {
        View.inflate(context, R.layout.view_post_bottom_bar, this)

        tvReactions = findViewById(R.id.tvReaction)
        tvComments = findViewById(R.id.tvComments)
        imActions = findViewById(R.id.tvShare)

        tvReactions.visibility = View.GONE
        tvComments.visibility = View.GONE

        // The listeners read the callback properties at click time, so callbacks set after
        // construction still take effect.
        tvReactions.setOnClickListener { onReactionClick(it) }
        tvComments.setOnClickListener { onCommentsClick(it) }
        imActions.setOnClickListener { onShareClick(it) }
    }

    private var dark = false

    /**
     * The text is written even when show is false, so the label is already filled if it is shown
     * later.
     */
    fun setCommentCount(count: Int, show: Boolean) {
        tvComments.visible(show)
        tvComments.text = context.getString(R.string.comments_count, count)
    }

    fun setReaction(reactions: ReactionsTable.Reactions, show: Boolean) {
        tvReactions.visible(show)

        // In dark mode this uses white, not the app_light_00 that setTheme applies.
        val col = if (dark) R.color.white else R.color.app_dark_20
        // With no own reaction, the label falls back to a fixed string and a thumb-up icon;
        // otherwise the title and icon come from the own reaction.
        tvReactions.setText(if (reactions.own != null) getTitle(reactions.own) else R.string.reactions_you_like)
        tvReactions.setTextColorRes(col)

        if (reactions.own != null) {
            // The own reaction's icon is sized 16, against 14 for the default thumb-up.
            tvReactions.applyCompoundDrawablesWithSizes(getIcon(reactions.own) to 16)
        } else {
            tvReactions.applyCompoundDrawablesWithSizes((if (dark) R.drawable.ic_card_thumb_up_light else R.drawable.ic_card_thumb_up_dark) to 14)
        }
    }

    fun setTheme(dark: Boolean) {
        this.dark = dark

        tvReactions.setTextColorRes(if (dark) R.color.app_light_00 else R.color.app_dark_20)
        tvReactions.applyCompoundDrawables(if (dark) R.drawable.ic_card_thumb_up_light else R.drawable.ic_card_thumb_up_dark)

        tvComments.setTextColorRes(if (dark) R.color.app_light_00 else R.color.app_dark_20)
        tvComments.applyCompoundDrawables(if (dark) R.drawable.ic_card_comment_light else R.drawable.ic_card_comment_dark)

        imActions.setImageResource(if (dark) R.drawable.ic_card_more else R.drawable.ic_card_more_dark)
    }

}
