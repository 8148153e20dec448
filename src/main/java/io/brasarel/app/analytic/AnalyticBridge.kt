package io.brasarel.app.analytic

import android.os.Bundle
import io.brasarel.analytics.UserEventTracker
import io.brasarel.app.analytic.core.Event

/**
 * Hands the feature modules' user events to the app's [Analytics].
 */
class AnalyticBridge : UserEventTracker {
    override fun track(event: String, params: Bundle) {
        Analytics.trackEvent(object : Event(event) {
            override fun buildParams() = params
        })
    }
}
