/*
 * Sends analytics events, screen views and user properties to Firebase Analytics while keeping
 * tracking state in the "tracking" preferences. Each event passes through trackEvent, which renews
 * the session id based on the time since the last event, adds it as session_id and then logs the
 * event. User properties set through setUserProperty are also stored under "prop." keys, and the
 * constructor sends those stored values to Firebase again.
 */
package io.brasarel.app.analytic.trackers

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics
import io.kit.base.android.log
import io.kit.base.android.prefs
import io.kit.base.android.shared
import io.brasarel.app.analytic.TRACKING_SESSION_DURATION
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.core.Tracker
import io.brasarel.app.analytic.screens.ScreenView
import java.util.UUID

class FirebaseTracker(app: Application) : Tracker(app) {

    private val tracker = FirebaseAnalytics.getInstance(app)
    private var prefs: SharedPreferences = app.prefs("tracking")
    /**
     * Assigning a channel pushes it to both channel_id and cur_channel_id user properties.
     */
    private var channelId by shared(prefs, "channelId", "") { _, _, value ->
        tracker.setUserProperty("channel_id", value)
        tracker.setUserProperty("cur_channel_id", value)
    }

    private var sessionId by shared(prefs, "sessionId", UUID.randomUUID().toString())
    private var lastEventTime by shared(prefs, "lastEventTime", 0L)

    private val userType by shared(prefs, "prop.user_type", "demo")
    private val userHasProfilePic by shared(prefs, "prop.has_pic", "no")
    private val userHasProfilePosition by shared(prefs, "prop.has_position", "no")
    private val userHasProfileDepartment by shared(prefs, "prop.has_department", "no")
    private val userCommented by shared(prefs, "prop.retention_commented", "no")
    private val userReacted by shared(prefs, "prop.retention_reacted", "no")

    /**
     * Kept in a field because SharedPreferences does not hold a strong reference to registered
     * listeners.
     */
    private val prefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> prefs.log("FirebaseTracker prefs") }

    init {
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)

        tracker.setUserId(null)
        // Sends the stored values to Firebase on every construction; only cur_channel_id is sent
        // for the channel here.
        tracker.setUserProperty("cur_channel_id", channelId)
        tracker.setUserProperty("user_type", userType)
        tracker.setUserProperty("has_pic", userHasProfilePic)
        tracker.setUserProperty("has_position", userHasProfilePosition)
        tracker.setUserProperty("has_department", userHasProfileDepartment)
        tracker.setUserProperty("retention_commented", userCommented)
        tracker.setUserProperty("retention_reacted", userReacted)
    }

    private fun trackEvent(eventName: String, params: Bundle) {
        updateSession()
        updateTrackingParams(params)
        tracker.logEvent(eventName, params)
    }

    /**
     * Starts a new session identifier when more than 10 minutes have passed
     * since the last tracked event, then remembers the time of this event.
     */
    private fun updateSession() {
        // On first use lastEventTime is 0L, so the gap equals the current epoch time and normally
        // starts a new id.
        if (System.currentTimeMillis() - lastEventTime > TRACKING_SESSION_DURATION) {
            sessionId = UUID.randomUUID().toString()
        }
        // Updated after the check so that the gap is measured from the previous event.
        lastEventTime = System.currentTimeMillis()
    }

    private fun updateTrackingParams(params: Bundle) {
        params.putString("session_id", sessionId)
    }

    override fun setActiveChannelId(channelId: String) {
        this.channelId = channelId
    }

    override fun setUserProperty(name: String, value: String?) {
        tracker.setUserProperty(name, value)
        // Uses the same "prop." prefix that the fields above read, so init sends the value again
        // later; a null value removes the key, so for example user_type falls back to "demo".
        prefs.edit(commit = true) { putString("prop.$name", value) }
    }

    override fun track(event: Event) {
        // A null bundle becomes an empty one so that session_id can still be added.
        trackEvent(event.event, event.buildParams() ?: Bundle())
    }

    override fun track(view: ScreenView) {
        // Uses the screen name as both the name and the class override.
        tracker.setCurrentScreen(view.activity, view.screenName, view.screenName)
    }
}
