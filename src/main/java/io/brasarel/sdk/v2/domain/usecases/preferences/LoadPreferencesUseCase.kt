package io.brasarel.sdk.v2.domain.usecases.preferences

import io.brasarel.app.v2.presentation.ui.settings.GetPreferences

/**
 * The settings list loader of the v2 use cases is GetPreferences.
 */
internal typealias LoadPreferencesUseCase = GetPreferences
