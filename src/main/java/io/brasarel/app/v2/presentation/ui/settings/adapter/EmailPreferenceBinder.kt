/*
 * Binder that shows an email entry's title in the cell's title view.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import com.evtaza.cycler.CellVH
import io.brasarel.app.v2.presentation.ui.settings.Preference

private val CellVH.title get() = containerView.findViewById<android.widget.TextView>(io.brasarel.app.R.id.title)

internal object EmailPreferenceBinder : (CellVH, Preference.Email?) -> Unit {
  override fun invoke(v: CellVH, item: Preference.Email?) {
    // A null item sets the title text to null.
    v.title.text = item?.title
  }
}
