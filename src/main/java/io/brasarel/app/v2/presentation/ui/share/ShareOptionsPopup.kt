package io.brasarel.app.v2.presentation.ui.share

import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * Opens the card's actions anchored to this view: each entry is (icon, label, action), shown in
 * the given order; a pick runs its action.
 */
fun View.showShareOptionsPopup(actions: MutableList<Triple<Int, Int, () -> Unit>>) {
    val popup = PopupMenu(context, this)
    actions.forEachIndexed { index, (icon, label, _) ->
        popup.menu.add(0, index, index, label).setIcon(icon)
    }
    popup.setOnMenuItemClickListener { item ->
        actions[item.itemId].third()
        true
    }
    popup.show()
}
