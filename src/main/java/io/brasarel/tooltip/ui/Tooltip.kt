/*
 * Lists the app's tooltips, each pairing a storage key with a string resource, a shown-marking
 * callback built by tooltipShown from that key, and a showcase styling function. canShow asks
 * TooltipManager by key, so a tooltip is offered until recorded as shown.
 */
package io.brasarel.tooltip.ui

import io.kit.ui.R

import org.koin.core.component.KoinComponent

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

enum class Tooltip(
    val key: String,
    val tooltip: Int,
    val setShown: () -> Unit = tooltipShown(key),
    val applyStyle: (MaterialShowcaseView.Builder) -> MaterialShowcaseView.Builder = tooltipStyle
) : KoinComponent {

    Feed("tooltip_feed", R.string.tooltip_fw_feed),
    Stories("tooltip_stories", R.string.tooltip_fw_stories),
    Pinned("tooltip_pinned", R.string.tooltip_fw_pinned),
    Chat("tooltip_chat", R.string.tooltip_fw_chat),
    Profile("tooltip_profile", R.string.tooltip_fw_profile), ;

    fun canShow() = when (this) {
        // The when is used as an expression, so a new constant fails to compile until listed here.
        Feed, Stories, Pinned, Chat, Profile -> !TooltipManager.isShown(key)
    }

}
