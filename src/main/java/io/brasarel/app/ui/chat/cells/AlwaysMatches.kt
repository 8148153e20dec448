/*
 * Cell key predicate that accepts every message cell, whatever its position.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

val alwaysMatches: CellKey = { message: MessageCell, index, get ->
    true
}
