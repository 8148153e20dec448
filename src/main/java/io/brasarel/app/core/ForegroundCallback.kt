/*
 * Tracks whether the app has any started activity by counting lifecycle start and stop callbacks.
 * It turns that count into a foreground flag and logs each flip between foreground and background.
 * It must be registered with the Application to receive callbacks.
 */
package io.brasarel.app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

import io.kit.base.LOG

import kotlin.properties.Delegates

class ForegroundCallback internal constructor() : Application.ActivityLifecycleCallbacks {

    // Number of started activities; the app is in foreground while it is above zero
    private var resumedCount by Delegates.observable(0) { _, _, newValue ->
        resumed = newValue > 0
    }

    /**
     * Logs only on a real change. When switching activities, the new one starts before the old one
     * stops, so the count goes 1, 2, 1 and resumed stays true with no log.
     */
    internal var resumed by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) checkForegroundState()
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStarted(activity: Activity) {
        resumedCount += 1
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStopped(activity: Activity) {
        resumedCount -= 1
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    internal fun checkForegroundState() {
        LOG.d(
            "ForegroundWatcher",
            "App is in ${
                if (resumed) {
                    "Foreground,  bg time = ${ForegroundWatcher.timeInBg} ms"
                } else "Background"
            }"
        )
    }

}
