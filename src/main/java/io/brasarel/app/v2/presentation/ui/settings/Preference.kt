/*
 * Each subclass is one kind of settings row. The data classes carry the text and targets that
 * their row shows, and the objects carry nothing.
 */
package io.brasarel.app.v2.presentation.ui.settings

/**
 * The rows of the settings screen.
 */
sealed class Preference {
    object Notification : Preference()
    data class Link(val title: String, val link: String) : Preference()
    data class Email(val title: String, val email: String, val subject: String, val body: String) : Preference()
    object InviteFrends : Preference()
    object DeactivateAccount : Preference()
    object BuildInfo : Preference()
}
