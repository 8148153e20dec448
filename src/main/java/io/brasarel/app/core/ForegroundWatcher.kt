package io.brasarel.app.core

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import io.kit.base.android.BaseActivityLifecycleCallbacks

/**
 * Follows whether the app is on screen and how long it was away.
 */
object ForegroundWatcher {
    private var stoppedAt = 0L

    /** Milliseconds since the last activity stopped; 0 before any did. */
    val timeInBg: Long
        get() = if (stoppedAt == 0L) 0L else SystemClock.elapsedRealtime() - stoppedAt

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : BaseActivityLifecycleCallbacks() {
            override fun onActivityStopped(activity: Activity) {
                stoppedAt = SystemClock.elapsedRealtime()
            }
        })
        app.registerActivityLifecycleCallbacks(ForegroundCallback())
    }
}
