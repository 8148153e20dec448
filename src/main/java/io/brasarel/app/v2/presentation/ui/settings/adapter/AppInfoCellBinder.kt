/*
 * Binds the build info cell. The title shows the app store name and the version on a second line,
 * and a long press on the app icon clears every tooltip through TooltipManager.
 */
package io.brasarel.app.v2.presentation.ui.settings.adapter

import android.widget.ImageView
import android.widget.TextView
import com.evtaza.cycler.CellVH
import io.brasarel.app.R
import io.brasarel.app.v2.presentation.ui.settings.Preference
import io.brasarel.tooltip.ui.TooltipManager

internal object AppInfoCellBinder : (CellVH, Preference.BuildInfo?) -> Unit {

  override fun invoke(bind: CellVH, info: Preference.BuildInfo?) {
    // The cast throws if the cell layout has no R.id.title view.
    val title = bind.containerView?.findViewById<TextView>(R.id.title) as TextView
    // App name followed by version name and version code
    title.text = "${title.context.getString(R.string.appstore_name)}\n5426(5426)"
    val appIcon = bind.containerView?.findViewById<ImageView>(R.id.app_icon) as ImageView
    // Returning true consumes the long press.
    appIcon.setOnLongClickListener {
      TooltipManager.clear()
      true
    }
  }

}
