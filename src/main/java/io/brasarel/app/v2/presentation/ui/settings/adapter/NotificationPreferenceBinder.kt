/*
 * Binder for the notification cell. Its switch reflects the system setting for whether this app
 * may post notifications, and the switch cannot be toggled by tapping it directly.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import androidx.core.app.NotificationManagerCompat
import com.evtaza.cycler.CellVH
import io.brasarel.app.v2.presentation.ui.settings.Preference

private val CellVH.notification_switch get() = containerView.findViewById<android.widget.CompoundButton>(io.brasarel.app.R.id.notification_switch)

internal object NotificationPreferenceBinder
  : (CellVH, Preference.Notification?) -> Unit {

  override fun invoke(bind: CellVH, notification: Preference.Notification?) {
    // The setting is read on every bind, so the switch is refreshed whenever the cell is rebound.
    bind.notification_switch.isChecked =
      NotificationManagerCompat.from(bind.notification_switch.context).areNotificationsEnabled()
    // The switch does not take taps itself, so a press reaches the row's press handler instead.
    bind.notification_switch.isClickable = false
  }

}
