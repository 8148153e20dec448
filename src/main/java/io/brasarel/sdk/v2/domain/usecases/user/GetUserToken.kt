package io.brasarel.sdk.v2.domain.usecases.user

import io.brasarel.sdk.v2.data.db.cache.SettingsDB
import kotlinx.coroutines.runBlocking

/**
 * The session token for request headers, read on the calling thread; null when signed out. It
 * reads the settings store itself, as the HTTP client that the user API needs is built with it.
 */
class GetUserToken(private val settings: SettingsDB) {
    operator fun invoke(): String? = runBlocking { settings.settingsDao().getUserToken() }
}
