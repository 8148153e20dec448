/*
 * Defines the settings cell for the deactivate account entry. The cell is inflated from
 * item_preference_deactivate, and its binder sets a fixed title from resources. A tap anywhere on
 * the row calls the onCLick callback passed in by the caller.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.annotation.SuppressLint
import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.CellVH
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.settings.Preference

/**
 * Looks up the title view again on each access.
 */
private val CellVH.title get() = containerView.findViewById<android.widget.TextView>(R.id.title)

@SuppressLint("SetTextI18n")
internal fun deactivateAccountCell(
  onCLick: () -> Unit,
): CellDelegate<Preference.DeactivateAccount> {
  return Cycler.cell<Preference.DeactivateAccount>(R.layout.item_preference_deactivate).apply {
    bind(DeactivateAccountBinder(onCLick))
  }
}

private class DeactivateAccountBinder(private val onCLick: () -> Unit)
  : (CellVH, Preference.DeactivateAccount?) -> Unit {

  override fun invoke(bind: CellVH, account: Preference.DeactivateAccount?) {
    bind.title.setText(R.string.settings_deactivate_account)
    // Each bind sets a new listener on the row, replacing the one from the previous bind.
    bind.itemView.setOnClickListener { onCLick() }
  }

}
