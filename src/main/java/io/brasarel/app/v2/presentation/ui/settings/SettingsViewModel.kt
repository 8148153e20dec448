package io.brasarel.app.v2.presentation.ui.settings

import io.brasarel.app.common.AppViewModel
import org.koin.core.component.inject

class SettingsViewModel : AppViewModel() {
    private val getPreferences: GetPreferences by inject()

    /** Read again on each call, so a change of the user's registration shows on the next load. */
    fun preferences(): List<Preference> = getPreferences()
}
