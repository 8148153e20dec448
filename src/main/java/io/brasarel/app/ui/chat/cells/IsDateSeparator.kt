/*
 * Cell key predicate matching only date separator cells; index and lookup unused.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.ui.chat.models.MessageCell

val isDateSeparator : CellKey =  { item, index, get ->
    (item is MessageCell.DateSeparator)
}
