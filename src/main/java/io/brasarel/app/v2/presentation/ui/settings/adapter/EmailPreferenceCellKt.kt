/*
 * Builds the cell for email entries. It binds the title through EmailPreferenceBinder, and on
 * press it passes the entry's address, subject and body to the caller's onClick.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.view.View
import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.settings.Preference

internal fun emailPreferenceCell(
  onClick: (email: String, subject: String, body: String) -> Unit
): CellDelegate<Preference.Email> {
  return Cycler.cell<Preference.Email>(R.layout.item_preference_email).apply {
    bind(EmailPreferenceBinder)
    onPress(listener = EmailPreferenceClickListener(onClick))
  }
}

private class EmailPreferenceClickListener(
  private val onClick: (email: String, subject: String, body: String) -> Unit
) : (View, Preference.Email?) -> Unit {

  override fun invoke(view: View, item: Preference.Email?) {
    // A press with no bound item does nothing. Otherwise the fields are passed as email, subject,
    // body, matching the callback's parameter order.
    item?.also { onClick.invoke(it.email, it.subject, it.body) }
  }

}
