/*
 * Formats a number of minutes as a short, localized duration with ICU's MeasureFormat.
 */
package io.brasarel.base

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object TimeFormatUtils {
    /**
     * A reading time of [minutes] in the user's language, e.g. "5 min".
     */
    fun formatReadTime(context: Context, minutes: Int): String {
        // Takes the first locale of the app's current configuration and falls back to the JVM
        // default when that list is empty.
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
            .format(Measure(minutes, MeasureUnit.MINUTE))
    }
}
