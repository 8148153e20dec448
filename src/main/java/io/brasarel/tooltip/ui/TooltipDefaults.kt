package io.brasarel.tooltip.ui

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Records the tooltip under [key] as shown, so it is not offered again.
 */
internal fun tooltipShown(key: String): () -> Unit = { TooltipManager.setShown(key) }

/**
 * The tooltips' common style: the builder as the caller set it up (mask and text colours).
 */
internal val tooltipStyle: (MaterialShowcaseView.Builder) -> MaterialShowcaseView.Builder = { it }
