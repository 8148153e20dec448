package io.brasarel.app.analytic.core

import android.os.Bundle

/**
 * An analytics event: its name, as the trackers report it, and its parameters.
 */
abstract class Event(val event: String) {
    open fun buildParams(): Bundle? = null
}
