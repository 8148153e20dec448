/*
 * Binds a date separator cell by writing its formatted date into the row's text view.
 */
package io.brasarel.app.ui.chat.cells

import io.kit.uimessages.utils.DateUtil
import io.brasarel.app.databinding.LiMessageDateSeparatorBinding
import io.brasarel.app.ui.chat.models.MessageCell

/**
 * The quoted comma-and-space in the pattern is literal text between weekday and dd.MM.yyyy date.
 */
val bindDateSeparator: CellBinding<LiMessageDateSeparatorBinding, MessageCell.DateSeparator> =  { bind, _, (date), index, payloads ->
    bind.date.text = DateUtil.format(date, "EEEE', 'dd.MM.yyyy")
}
