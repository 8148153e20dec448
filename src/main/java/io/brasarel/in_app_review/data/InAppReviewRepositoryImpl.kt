/*
 * Keeps the review popup's schedule in preferences as a session count and a done flag. Each
 * session adds one, and the popup is due once the count reaches the configured number, unless done
 * is set. No and remind-me reset the count to zero, so the wait starts over; yes and don't-ask set
 * done for good.
 */
package io.brasarel.in_app_review.data

import android.content.SharedPreferences
import io.brasarel.config.Configuration
import io.brasarel.in_app_review.domain.InAppReviewRepository

internal class InAppReviewRepositoryImpl(
    private val prefs: SharedPreferences,
    private val config: Configuration,
) : InAppReviewRepository {

    override suspend fun countSession() {
        prefs.edit().putInt(SESSIONS, prefs.getInt(SESSIONS, 0) + 1).apply()
    }

    override suspend fun isPopupDue() = config.inAppReview.isEnabled &&
        !prefs.getBoolean(DONE, false) &&
        prefs.getInt(SESSIONS, 0) >= config.inAppReview.x_sessions

    override suspend fun popupNoAction() = restart()

    override suspend fun popupYesAction() = done()

    override suspend fun remindMeAction() = restart()

    override suspend fun dontAskAction() = done()

    private fun restart() = prefs.edit().putInt(SESSIONS, 0).apply()

    private fun done() = prefs.edit().putBoolean(DONE, true).apply()

    private companion object {
        const val SESSIONS = "sessions"
        const val DONE = "done"
    }
}
