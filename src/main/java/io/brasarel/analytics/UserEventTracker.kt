package io.brasarel.analytics

import android.os.Bundle

/**
 * Where the feature modules report user events; the app hands its analytics in.
 */
interface UserEventTracker {
    fun track(event: String, params: Bundle)
}
