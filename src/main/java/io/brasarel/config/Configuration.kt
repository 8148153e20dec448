/*
 * Declares the read-only settings the app reads, grouped into nested interfaces by area: sign-in
 * mode, app version, chat, in-app review, profile, abuse reports, web domain pairs and deep-link
 * domains. The values come from whatever class implements these contracts.
 */
package io.brasarel.config

interface Configuration {
    val auth: Auth
    val app: App
    val chat: Chat
    val userAgent: String
    val inAppReview: InAppReview
    val profile: Profile
    val abuseReports: AbuseReports
    val web: Web
    val deepLinks: DeepLinks

    interface Chat {
        fun isEnabled(): Boolean
        val isChatPromotionEnabled: Boolean
    }

    interface InAppReview {
        val isEnabled: Boolean
        val x_sessions: Int
    }

    interface Profile {
        val deactivateAccountEnabled: Boolean
    }

    interface Auth {
        /**
         * Mode is a closed set of three values, so a when over it can be exhaustive without an
         * else branch.
         */
        enum class Mode {
            Free, Enterprise, Regular
        }

        val mode: Mode
    }

    interface App {
        val version: String
    }

    interface AbuseReports {
        val host: String
        fun isEnabled(): Boolean
    }

    interface Web {
        val QUERY_DOMAINS: List<Pair<String, String>>
        val REPLACE_DOMAINS: List<Pair<String, String>>
    }

    interface DeepLinks {
        val shortDomain: String
        val fullDomain: String
    }
}
