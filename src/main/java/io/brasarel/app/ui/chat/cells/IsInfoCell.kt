/*
 * Cell key predicate matching every info message cell, whichever subtype.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

val isInfoCell : CellKey = { message, _, _ ->
    message is MessageCell.Info
}
