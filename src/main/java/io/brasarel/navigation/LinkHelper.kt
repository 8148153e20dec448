package io.brasarel.navigation

import android.app.Activity
import android.net.Uri
import io.brasarel.app.extentions.getIntents

/**
 * Sorts links by where they must open.
 */
object LinkHelper {
    private fun host(url: String) = Uri.parse(url.trim()).host?.lowercase().orEmpty()

    private fun String.isDomain(domain: String) = this == domain || endsWith(".$domain")

    fun isZoom(url: String) = host(url).let { it.isDomain("zoom.us") || it.isDomain("zoom.com") }

    fun isDiscord(url: String) = host(url).let {
        it.isDomain("discord.gg") || it.isDomain("discord.com") || it.isDomain("discordapp.com")
    }

    fun isPdf(url: String) = Uri.parse(url.trim()).path?.endsWith(".pdf", ignoreCase = true) == true

    /**
     * Links that the app can't show itself: meeting apps, and schemes other than http(s) and the
     * app's own nav://.
     */
    fun isExternal(url: String): Boolean {
        val scheme = Uri.parse(url.trim()).scheme?.lowercase()
        return isZoom(url) || isDiscord(url) || scheme !in setOf("http", "https", "nav")
    }
}

val Activity.intents
    get() = getIntents()
