package io.brasarel.app.v2.presentation.ui.settings.adapter

import com.evtaza.cycler.CellVH
import io.brasarel.app.v2.presentation.ui.settings.Preference

/**
 * The invite row's layout holds its whole text, so nothing is bound.
 */
internal object ShareInviteBinder : (CellVH, Preference.InviteFrends?) -> Unit {
  override fun invoke(bind: CellVH, item: Preference.InviteFrends?) = Unit
}
