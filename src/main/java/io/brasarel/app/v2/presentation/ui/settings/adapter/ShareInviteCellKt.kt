/*
 * Builds the invite cell from item_preference_invite, binds it with ShareInviteBinder, and calls
 * the caller's onClick when the row is pressed.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.view.View
import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.settings.Preference

internal fun shareInviteCell(onClick: () -> Unit): CellDelegate<Preference.InviteFrends> {
  return Cycler.cell<Preference.InviteFrends>(R.layout.item_preference_invite).apply {
    bind(ShareInviteBinder)
    onPress(listener = ShareInviteClickListener(onClick))
  }
}

private class ShareInviteClickListener(private val onClick: () -> Unit)
  : (View, Preference.InviteFrends?) -> Unit {

  override fun invoke(view: View, item: Preference.InviteFrends?) {
    // A press with no bound item does nothing.
    item?.also { onClick.invoke() }
  }

}
