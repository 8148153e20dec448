/*
 * Runs a chain of four showcase tooltips over tab views, one at a time, with each step's callback
 * starting the next. A step whose tooltip cannot show is passed over at once. The TooltipManager
 * showing flag is set while a showcase is displayed and cleared on dismissal, just before the next
 * step runs.
 */
package io.brasarel.app.v2.ui.tooltips

import android.app.Activity
import android.view.View
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class ShowCase {
    /**
     * The order is Feed, Stories, Pinned, then Profile on tabNotes; the last callback does
     * nothing, which ends the chain.
     */
    fun show(activity: Activity, tabFeed: View, tabStories: View, tabPinned: View, tabNotes: View) {
        show(activity, tabFeed, Tooltip.Feed) {
            show(activity, tabStories, Tooltip.Stories) {
                show(activity, tabPinned, Tooltip.Pinned) {
                    show(activity, tabNotes, Tooltip.Profile) {}
                }
            }
        }
    }

    private fun show(
        context: Activity,
        target: View,
        tooltip: Tooltip,
        function: () -> Unit
    ) {
        // Calling the callback right away keeps later tooltips in the chain reachable when this
        // one is skipped.
        if (!tooltip.canShow()) {
            function()
            return
        }

        val showcaseView = MaterialShowcaseView.Builder(context)
            .setTarget(target)
            .setDelay(200)
            .setContentText(tooltip.tooltip)
            .setDismissOnTouch(true)
            .setSkipText("Skip")
            .show()

        // Skipping marks every tooltip as skipped, not just the current one
        val skipAll = showcaseView.findViewById<View>(io.brasarel.app.R.id.tv_skip)
        skipAll.setOnClickListener {
            // Marks all Tooltip values, not just those in this chain, then hides the current
            // showcase.
            for (tip in Tooltip.values()) { TooltipManager.skip(tip) }
            showcaseView.hide()
        }

        showcaseView.addShowcaseListener(object: IShowcaseListener {
            override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView?) {
                TooltipManager.setShowing(false)
                // The next step starts only after the flag is cleared, so no two showcases are
                // flagged as showing at once.
                function()
            }

            override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView?) {
                TooltipManager.setShowing(true)
                // The tooltip is recorded as shown only once it is displayed, not when the builder
                // runs.
                tooltip.setShown()
            }
        })
    }

}
