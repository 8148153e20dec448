/*
 * Builds the cell for link entries. It binds the title through LinkPreferenceBinder and hands only
 * the entry's link string to onClick when the row is pressed.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.view.View
import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.settings.Preference

internal fun linkPreferenceCell(
  onClick: (link: String) -> Unit
): CellDelegate<Preference.Link> {
  return Cycler.cell<Preference.Link>(R.layout.item_preference_link).apply {
    bind(LinkPreferenceBinder)
    onPress(listener = LinkPreferenceClickListener(onClick))
  }
}

private class LinkPreferenceClickListener(private val onClick: (link: String) -> Unit)
  : (View, Preference.Link?) -> Unit {

  override fun invoke(view: View, item: Preference.Link?) {
    // A press with no bound item does nothing.
    item?.also { onClick.invoke(it.link) }
  }

}
