/*
 * Base for each analytics backend. The application is kept for subclasses, which must handle the
 * active channel, user properties, events and screen views.
 */
package io.brasarel.app.analytic.core

import android.app.Application
import io.brasarel.app.analytic.screens.ScreenView

/**
 * An analytics backend that [io.brasarel.app.analytic.Analytics] reports to.
 */
abstract class Tracker(protected val app: Application) {
    abstract fun setActiveChannelId(channelId: String)

    abstract fun setUserProperty(name: String, value: String?)

    abstract fun track(event: Event)

    abstract fun track(view: ScreenView)
}
