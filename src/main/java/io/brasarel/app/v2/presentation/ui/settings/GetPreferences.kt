/*
 * Builds the ordered list of settings entries for the settings screen. The notification entry is
 * always first and the build info entry always last. Between them come the link and email entries
 * read from a raw JSON resource, then the invite entry, then the deactivate entry when the user is
 * registered and the profile config allows it.
 */
package io.brasarel.app.v2.presentation.ui.settings

import android.content.Context
import com.google.gson.JsonArray
import io.brasarel.app.R
import io.brasarel.config.Configuration
import io.brasarel.sdk.GSON
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.other.optString
import kotlin.io.readText

internal class GetPreferences(private val context: Context,
                              private val config: Configuration) {

  operator fun invoke(): List<Preference> {
    val preferences = ArrayList<Preference>()
    preferences.add(Preference.Notification)
    preferences.addAll(loadPreferencesFromResources())
    // The invite entry is only offered when an app download link is configured
    if ("https://invite.example/app_download".isNotBlank())
      preferences.add(Preference.InviteFrends)
    // The deactivate entry needs both conditions: a registered user and the profile's
    // deactivateAccountEnabled flag. If either is false, the entry is left out.
    if (Brasarel.isUserRegistered() && config.profile.deactivateAccountEnabled)
      preferences.add(Preference.DeactivateAccount)
    preferences.add(Preference.BuildInfo)
    return preferences
  }

  /**
   * Reads the whole pref_general raw resource as text and parses it as a JSON array. Only elements
   * with type "link" or "email" become entries, and they keep their order in the file. Elements
   * with any other type are dropped.
   */
  private fun loadPreferencesFromResources(): List<Preference> {
    val preferences = mutableListOf<Preference>()
    val json = context.resources.openRawResource(R.raw.pref_general)
      .bufferedReader().use { it.readText() }

    val array = GSON.instance().fromJson(json, JsonArray::class.java)
    // The map result is discarded; it is used only to walk the array. Each return@map acts like a
    // continue, so an element missing any required field is skipped rather than failing the load.
    array.map { element ->
        if (element.optString("type") == "link") {
          val title = element.optString("title") ?: return@map
          val link = element.optString("link") ?: return@map
          preferences.add(Preference.Link(title, link))
        }
        // An email entry needs title, email, subject and first_line. The body is taken from
        // first_line, and if any of the four is missing the element is skipped.
        if (element.optString("type") == "email") {
          val email = Preference.Email(
            title = element.optString("title") ?: return@map,
            email = element.optString("email") ?: return@map,
            subject = element.optString("subject") ?: return@map,
            body = element.optString("first_line") ?: return@map,
          )
          preferences.add(email)
        }
      }
    return preferences
  }

}
