/*
 * Supplies the app-wide settings behind the Configuration interface from build constants, a system
 * property and fixed values. Most sections are object expressions created once with this object.
 * apiHost and userAgent are getters, so they are recomputed on every read, and AbuseReports.host
 * follows apiHost.
 */
package io.brasarel.app

import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.Config
import io.brasarel.config.Configuration

/**
 * This build's configuration. The API host comes from the system property brasarel.api_host when
 * it is set, else from BuildConfig.API_HOST.
 */
object ConfigurationImpl : Configuration {

    /**
     * A blank or unset property falls back to BuildConfig.API_HOST. Only the property value has
     * trailing slashes stripped, so a value ending in "//" loses both, and Links can append paths
     * with a single slash.
     */
    val apiHost: String
        get() = System.getProperty("brasarel.api_host")?.takeIf { it.isNotBlank() }?.trimEnd('/')
            ?: BuildConfig.API_HOST

    override val auth = object : Configuration.Auth {
        @Suppress("DEPRECATION")
        override val mode = when (Config.authMode) {
            AuthMode.Regular -> Configuration.Auth.Mode.Regular
            AuthMode.Enterprise -> Configuration.Auth.Mode.Enterprise
            AuthMode.Free -> Configuration.Auth.Mode.Free
        }
    }

    override val app = object : Configuration.App {
        override val version = BuildConfig.VERSION_NAME
    }

    override val chat = object : Configuration.Chat {
        override fun isEnabled() = BuildConfig.CHAT_ENABLED
        override val isChatPromotionEnabled = false
    }

    override val userAgent: String
        get() = "Brasarel/${BuildConfig.VERSION_NAME} (Android ${android.os.Build.VERSION.RELEASE})"

    override val inAppReview = object : Configuration.InAppReview {
        override val isEnabled = true
        override val x_sessions = 5
    }

    override val profile = object : Configuration.Profile {
        override val deactivateAccountEnabled = true
    }

    override val abuseReports = AbuseReports

    object AbuseReports : Configuration.AbuseReports {
        override val host: String get() = apiHost

        /**
         * The JVM name enabled keeps this getter from clashing with the isEnabled() function
         * below.
         */
        val isEnabled: Boolean @JvmName("enabled") get() = true

        override fun isEnabled() = isEnabled
    }

    override val web = object : Configuration.Web {
        override val QUERY_DOMAINS = emptyList<Pair<String, String>>()
        override val REPLACE_DOMAINS = emptyList<Pair<String, String>>()
    }

    override val deepLinks = object : Configuration.DeepLinks {
        override val shortDomain = "deeplinks.example"
        override val fullDomain = "deeplinks.example"
    }
}
