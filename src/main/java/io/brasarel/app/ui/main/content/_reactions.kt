/*
 * Fills a ReactionsView from a reactions summary. fillReactions finds the viewer's own emoji by
 * matching its raw string against lowercase Emoji names. It then collects non-zero counts for the
 * other reactions and builds a plural title, and passes all three to fetch. A null summary falls
 * back to the thumb-up drawable, the "you like" text and the dark colour. The Post.Reactions
 * overload builds the same smile list from Int counts instead of Long ones.
 */
package io.brasarel.app.ui.main.content

import android.content.Context
import com.brasarel.reactions.Emoji
import com.brasarel.reactions.widget.ReactionsView
import com.brasarel.reactions.widget.smile.Smile
import io.brasarel.app.R
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.sdk.data.Reactions
import java.util.Locale

fun ReactionsView.fillReactions(reactions: Reactions?) {
    if (reactions == null) {
        fetch(
            emoji = R.drawable.ic_thumb_up,
            reactionRes = R.string.reactions_you_like,
            color = R.color.color_dark_20
        )
        return
    }

    // An unknown or missing raw string yields null here, so the three defaults below apply even
    // when reactions exist.
    val emoji = reactions.mine?.raw?.toEmoji()
    val smiles = reactions.smilesExcludeMine()
    val topTitle = reactions.topTitle(context)

    fetch(
        otherEmoji = smiles,
        mainInfo = topTitle,
        emoji = emoji?.drawableRes ?: R.drawable.ic_thumb_up,
        reactionRes = emoji?.titleRes ?: R.string.reactions_you_like,
        color = emoji?.colorRes ?: R.color.color_dark_20
    )
}

private fun Reactions.smilesExcludeMine(): MutableList<Smile> {
    val list = mutableListOf<Smile>()
    // When the viewer's reaction is the only one, no other smiles are shown; for example, mine set
    // and count 1 returns an empty list.
    if (mine != null && count() == 1L) return list
    // Smiles are added in the fixed order LIKE, LOVE, HAHA, WOW, SAD, ANGRY, and zero counts are
    // skipped.
    if (like.notZero()) list.add(Smile(Emoji.LIKE.drawableRes, like.toInt()))
    if (love.notZero()) list.add(Smile(Emoji.LOVE.drawableRes, love.toInt()))
    if (haha.notZero()) list.add(Smile(Emoji.HAHA.drawableRes, haha.toInt()))
    if (wow.notZero()) list.add(Smile(Emoji.WOW.drawableRes, wow.toInt()))
    if (sad.notZero()) list.add(Smile(Emoji.SAD.drawableRes, sad.toInt()))
    if (angry.notZero()) list.add(Smile(Emoji.ANGRY.drawableRes, angry.toInt()))
    return list
}

/**
 * Linear scan over all Emoji values; the first enum whose lowercase name equals the string wins.
 */
private fun String.toEmoji(): Emoji? {
    for (emoji in Emoji.values()) {
        if (emoji.toReaction() == this) return emoji
    }
    return null
}

fun Emoji.toReaction(): String = this.name.lowercase(Locale.ROOT)

private fun Long.notZero() = this != 0L

private fun Reactions.topTitle(context: Context): String {
    val count = count().toInt()
    // With the viewer's own reaction, the title counts only the others: a count of 5 gives
    // quantity 4, and a count of 1 gives 0.
    return if (mine != null) {
        context.resources.getQuantityString(
            R.plurals.reactions_plural_you_and_others, count - 1, count - 1
        )
    } else {
        context.resources.getQuantityString(R.plurals.reactions_plural_others, count, count)
    }
}

private fun Post.Reactions.smilesExcludeMine(): MutableList<Smile> {
    val list = mutableListOf<Smile>()
    // Same rule as the Reactions version: a lone own reaction leaves the list empty.
    if (own != null && count == 1) return list
    if (like != 0) list.add(Smile(Emoji.LIKE.drawableRes, like))
    if (love != 0) list.add(Smile(Emoji.LOVE.drawableRes, love))
    if (haha != 0) list.add(Smile(Emoji.HAHA.drawableRes, haha))
    if (wow != 0) list.add(Smile(Emoji.WOW.drawableRes, wow))
    if (sad != 0) list.add(Smile(Emoji.SAD.drawableRes, sad))
    if (angry != 0) list.add(Smile(Emoji.ANGRY.drawableRes, angry))
    return list
}
