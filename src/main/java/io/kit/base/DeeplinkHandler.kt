package io.kit.base

import io.brasarel.config.Configuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checks whether links are app navigation links
 * or short / full deep links of the configured domains.
 */
internal object DeeplinkHandler : KoinComponent {
    /**
     * Resolved from Koin on first access.
     */
    val config by inject<Configuration>()

    fun isFullDeepLink(link: String): Boolean {
        // Only the https scheme counts. An http link to the same domain is not a deep link.
        return link.startsWith("https://" + config.deepLinks.fullDomain)
    }

    fun isNavLink(link: String): Boolean {
        return link.startsWith("nav://")
    }

    fun isShortDeepLink(link: String): Boolean {
        return link.startsWith("https://" + config.deepLinks.shortDomain)
    }
}
