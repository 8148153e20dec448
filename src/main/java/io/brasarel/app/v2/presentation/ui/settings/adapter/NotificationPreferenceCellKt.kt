/*
 * Builds the notification settings cell. It is inflated from item_preference_notifications, bound
 * with NotificationPreferenceBinder, and calls onClick when the row is pressed.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.view.View
import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.settings.Preference

internal fun notificationPreferenceCell(onClick: () -> Unit)
  : CellDelegate<Preference.Notification> {
  return Cycler.cell<Preference.Notification>(R.layout.item_preference_notifications)
    .also { cell ->
      cell.bind(NotificationPreferenceBinder)
      cell.onPress(listener = NotificationClickListener(onClick))
    }
}

private class NotificationClickListener(private val onClick: () -> Unit)
  : (View, Preference.Notification?) -> Unit {
  override fun invoke(v: View, item: Preference.Notification?) {
    // Unlike the other listeners here, this calls onClick even when the bound item is null.
    onClick()
  }
}
