/*
 * Derives reaction counts, icons and titles for a post card, and binds the card bar's comment
 * count and reaction row from a PostTable and its ReactionsTable.Reactions. setReactions uses the
 * two count extensions and the icon and title lookups, and picks the summary plural by whether the
 * viewer has reacted. A null reaction stands for the viewer having no reaction of their own.
 */
package io.brasarel.app.ui.adapter.util

import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.utils.applyCompoundDrawablesWithSizes
import io.brasarel.app.views.UIStateHolder
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable

/**
 * Sums the six reaction counts and subtracts one when own is set, so the viewer's reaction is left
 * out: like=3, love=1, own=Like gives 4 - 1 = 3.
 */
val ReactionsTable.Reactions.countExcludeOwn: Int
    get() {
        return listOf(like, love, haha, wow, sad, angry).sum() - (if (own != null) 1 else 0)
    }

val ReactionsTable.Reactions.countTotal: Int
    get() {
        return listOf(like, love, haha, wow, sad, angry).sum()
    }

fun getIcon(reaction: ReactionsTable.Reaction?): Int {
    return when (reaction) {
        null -> R.drawable.ic_card_thumb_up_dark
        ReactionsTable.Reaction.Like -> R.drawable.emoji_like
        ReactionsTable.Reaction.Love -> R.drawable.emoji_love
        ReactionsTable.Reaction.Haha -> R.drawable.emoji_haha
        ReactionsTable.Reaction.Wow -> R.drawable.emoji_wow
        ReactionsTable.Reaction.Sad -> R.drawable.emoji_sorry
        ReactionsTable.Reaction.Angry -> R.drawable.emoji_angry
    }
}

fun getTitle(reaction: ReactionsTable.Reaction?): Int {
    return when (reaction) {
        null -> R.string.f_like
        ReactionsTable.Reaction.Like -> R.string.emoji_title_like
        ReactionsTable.Reaction.Love -> R.string.emoji_title_love
        ReactionsTable.Reaction.Haha -> R.string.emoji_title_haha
        ReactionsTable.Reaction.Wow -> R.string.emoji_title_wow
        ReactionsTable.Reaction.Sad -> R.string.emoji_title_sorry
        ReactionsTable.Reaction.Angry -> R.string.emoji_title_angry
    }
}

fun IncludeCardBarBinding.setComments(post: PostTable) {
    val resources = root.context.resources

    // The count text is set even when the view ends up hidden. Thread posts always show it, and
    // other posts show it only when both the post option and the global comments flag allow.
    tvComments.text = resources.getString(R.string.comments_count, post.commentsCount)
    if (post.content is PostTableContent.Thread) {
        tvComments.isVisible = true
    } else tvComments.visible(post.options.showComments && UIStateHolder.isCommentsEnabled())
}

fun IncludeCardBarBinding.setReactions(
    reactions: ReactionsTable.Reactions,
    showReactions: Boolean
) {
    smilesView.setReactions(
        reactions.like,
        reactions.love,
        reactions.haha,
        reactions.wow,
        reactions.sad,
        reactions.angry,
        if (reactions.own == null)
            root.context.resources.getQuantityString(
                R.plurals.reactions_plural_others,
                reactions.countTotal,
                reactions.countTotal
            )
        else
            root.context.resources.getQuantityString(
                R.plurals.reactions_plural_you_and_others,
                reactions.countExcludeOwn,
                reactions.countExcludeOwn
            )

    )
    // Hidden when no one but the viewer has reacted: a single Like that is the viewer's own gives
    // a count of 0.
    smilesView.isVisible = showReactions && reactions.countExcludeOwn > 0

    tvReactions.setText(getTitle(reactions.own))
    tvReactions.applyCompoundDrawablesWithSizes(getIcon(reactions.own) to 16)
    tvReactions.isVisible = showReactions
}
