package io.kit.base

import android.net.Uri
import android.text.util.Linkify
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import io.brasarel.navigation.Deeplinks
import java.util.regex.Pattern

/**
 * Utility class for applying autolinks to text views.
 */
object LinkUtil {
    private val URL_PATTERN = Pattern.compile("https?://(www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_+.~#?&//=]*)")
    /**
     * At least seven consecutive digits are needed. For example, "+41 79 1234567" matches.
     */
    private val PHONE_PATTERNS = Pattern.compile("(\\+|\\b|00)(\\d{1,2}[- ])?(\\d{1,2}[- ])?\\d{7,}( \\d{2,3})?\\b")

    /**
     * Apply full linkify to given TextView.
     * Will apply phone, email, urls.
     */
    fun applyAll(source: TextView) {
        applyEmails(source)
        applyLinks(source)
        applyPhones(source)
        // The click listener sends every tapped link through navigate.
        source.movementMethod = NoLongClickMovementMethod().apply {
            onLinkClickListener = { view, url -> navigate(view, url) }
        }
    }

    /**
     * Apply email filter to given text view.
     */
    fun applyEmails(source: TextView) {
        Linkify.addLinks(source, Patterns.EMAIL_ADDRESS, "mailto:")
    }

    /**
     * Apply urls linkify to given TextView.
     */
    fun applyLinks(source: TextView) {
        Linkify.addLinks(source, URL_PATTERN, null, null, Linkify.TransformFilter { _, url -> if (!url.startsWith("http")) "https://$url" else url })
    }

    /**
     * Apply phones filter to given text view.
     */
    fun applyPhones(source: TextView) {
        Linkify.addLinks(source, PHONE_PATTERNS, "tel:")
    }

    /**
     * Process TextView url.
     * Handle speical url cases for nav and deep links.
     */
    fun navigate(source: View, url: String): Boolean {
        Log.d("LinkUtil", "click: $url")
        when {

            // Only native app based special user links are supported
            url.startsWith("user://") -> {
                // A user link whose id is not a number is ignored and returns false.
                val userId = url.removePrefix("user://").toLongOrNull() ?: return false
                source.findNavController().navigate(Deeplinks.Users.Profile(userId))
            }

            // Handle app navigation links
            DeeplinkHandler.isNavLink(url) -> {
                return source.navToUrl(url)
            }

            // handle short deep links
            DeeplinkHandler.isShortDeepLink(url) -> {
                return source.navToUrl(url)
            }

            // handle full deep links
            DeeplinkHandler.isFullDeepLink(url) -> {
                return source.navToUrl(url)
            }

            // Handle external links
            url.startsWith("http://") or url.startsWith("https://") -> {
                // Other web links are opened through the app's own open-link navigation route; the
                // url is encoded, so its own "&" parameters stay inside the url parameter.
                val navUrl = Uri.parse("nav://open-link?url=" + Uri.encode(url))
                source.findNavController().navigate(navUrl)
                return true
            }

            // Otherwise just ignore urls.
            else -> return false
        }
        return true
    }

    private fun View.navToUrl(url: String): Boolean {
        val navUrl = Uri.parse(url)
        findNavController().navigate(navUrl)
        return true
    }
}
