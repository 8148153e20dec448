/*
 * Maps each picker emoji onto the same-named reaction; the when has no else, so any added emoji
 * needs its own case here.
 */
package io.brasarel.app.utils

import com.brasarel.reactions.Emoji
import io.brasarel.sdk.data.db.tables.ReactionsTable

/**
 * The reaction that a picked emoji posts.
 */
fun Emoji.getResult(): ReactionsTable.Reaction = when (this) {
    Emoji.LIKE -> ReactionsTable.Reaction.Like
    Emoji.LOVE -> ReactionsTable.Reaction.Love
    Emoji.HAHA -> ReactionsTable.Reaction.Haha
    Emoji.WOW -> ReactionsTable.Reaction.Wow
    Emoji.SAD -> ReactionsTable.Reaction.Sad
    Emoji.ANGRY -> ReactionsTable.Reaction.Angry
}
