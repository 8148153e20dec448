/*
 * Keeps tooltip state in two places: per-tooltip flags and a first-try flag persist in a private
 * SharedPreferences file, while the showing, shown, can-shown and session flags live only in this
 * singleton's memory. Tooltips are drawn as MaterialShowcaseView overlays around a target view,
 * either by suspending until the user dismisses one or by calling back on dismissal. init must run
 * before any method that touches prefs, or the lateinit property throws. showToolTips chains the
 * suspending variant, so each overlay opens only after the previous one is dismissed.
 */
package io.brasarel.tooltip.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import io.kit.ui.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

object TooltipManager {

    private lateinit var prefs: SharedPreferences
    private var isShowing = false
    private var isShown = false
    private var isTooltipShownInThisSession = false
    fun init(app: Application) {
        prefs = app.getSharedPreferences("tooltips", Context.MODE_PRIVATE)
        // Logs every stored key with its value at debug level.
        prefs.all.forEach {
            Log.d("TooltipManager", "${it.key}->${it.value}")
        }
    }

    fun isShowing(): Boolean {
        return isShowing

    }

    fun setShowing(value: Boolean) {
        isShowing = value
    }


    fun getCanShown(): Boolean {
        return canShown
    }

    fun setCanShown(value: Boolean) {
        canShown = value
    }

    fun isShown(): Boolean {
        return isShown
    }
    fun setShown(value: Boolean) {
        isShown = value
    }


    // Skip the tooltip manually
    fun skip(tooltip: Tooltip) = prefs.edit { putBoolean(tooltip.key, true) }
    // check if tooltip was shown
    fun isTooltipIsShown(tooltip: Tooltip) = prefs.getBoolean(tooltip.key, false)

    /**
     * Suspends until onShowcaseDismissed resumes the continuation, so the caller continues only
     * after the user taps the overlay away. If the overlay is never dismissed, the coroutine stays
     * suspended.
     */
    suspend fun showTooltip(activity: Activity, tooltip: Tooltip, view: View) {
        suspendCoroutine { continuation ->
            val alpha = (0xcc shl 24)
            // Keeps only the RGB of the colour resource and adds alpha 0xcc (204 of 255). For
            // example, 0xFF123456 becomes 0x123456, then 0xCC123456.
            val baseColor = ContextCompat.getColor(activity, R.color.tooltip_background) and 0xFFFFFF
            val maskColor = baseColor or alpha

            val builder = MaterialShowcaseView.Builder(activity)
                .setTarget(view)
                .setMaskColour(maskColor)
                .setContentTextColor(ContextCompat.getColor(activity, R.color.tooltip_text))
                .setContentText(tooltip.tooltip)
                .setDismissOnTouch(true)
                .setListener(object : IShowcaseListener {
                    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {}
                    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                        continuation.resume(Unit)
                    }
                })

            // applyStyle receives the builder after the defaults above are set, so its settings
            // are applied after them.
            val styledBuilder = tooltip.applyStyle(builder)
            styledBuilder.show()
        }
    }

    /**
     * Builds the same overlay as the suspending variant, but returns at once and reports the
     * dismissal through onDismiss.
     */
    fun showTooltip(
        activity: Activity,
        tooltip: Tooltip,
        target: View,
        onDismiss: () -> Unit
    ) {
        val alpha = (0xcc shl 24) // ~80% opacity for the background overlay
        val baseColor = ContextCompat.getColor(activity, R.color.tooltip_background) and 0xFFFFFF
        val maskColor = baseColor or alpha

        val builder = MaterialShowcaseView.Builder(activity)
            .setTarget(target)
            .setMaskColour(maskColor)
            .setContentTextColor(ContextCompat.getColor(activity, R.color.tooltip_text))
            .setContentText(tooltip.tooltip)
            .setDismissOnTouch(true)
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {}
                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                    onDismiss()
                }
            })

        // Apply tooltip-specific styling
        val styledBuilder = tooltip.applyStyle(builder)
        styledBuilder.show()
    }

    /**
     * Read and written only through getCanShown and setCanShown, and starts as true.
     */
    private var canShown = true
    suspend fun showToolTips(activity: Activity, ts: List<Pair<Tooltip, View>>) {
        ts.forEach { (tooltip, view) ->
            showTooltip(activity,tooltip,view)
            // Waits 300 ms after each dismissal before the next overlay. An empty list returns
            // immediately.
            delay(300L)
        }
    }

    fun setFirstTry() {
        prefs.edit { putBoolean("is_first_try", false) }
    }
    /**
     * Returns true until setFirstTry stores false.
     */
    fun isFirstTry() = prefs.getBoolean("is_first_try", true)
    fun isTooltipShownInThisSession() = isTooltipShownInThisSession
    @Deprecated("")
    fun isShown(key: String) = prefs.getBoolean(key, false)
    /**
     * Writes the same flag as skip, so a skipped tooltip also reads as shown in isTooltipIsShown.
     */
    fun setTooltipIsShown(tooltip: Tooltip) = prefs.edit { putBoolean(tooltip.key, true) }
    @Deprecated("")
    fun setShown(key: String) = prefs.edit { putBoolean(key, true) }
    fun setTooltipShownInThisSession(isTooltipShownInThisSession: Boolean) {
        this.isTooltipShownInThisSession = isTooltipShownInThisSession
    }

    /**
     * Removes every stored key, including is_first_try, so isFirstTry returns true again. Of the
     * in-memory flags, only isShowing is reset.
     */
    fun clear() = prefs.edit {
        clear()
        setShowing(false)
    }

}
