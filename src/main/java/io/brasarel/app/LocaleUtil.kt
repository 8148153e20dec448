package io.brasarel.app

import java.util.Locale

/**
 * Post translation into the user's language.
 */
object LocaleUtil {
    /** Whether posts may be offered for translation. */
    val enabled: Boolean = true

    /** The language the app shows, e.g. "en". */
    val language: String
        get() = Locale.getDefault().language
}
