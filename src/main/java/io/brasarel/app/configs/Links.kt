package io.brasarel.app.configs

import io.brasarel.app.ConfigurationImpl

/**
 * The service's own web pages, on the configured API host.
 */
object Links {
    val PRIVACY_POLICY get() = "${ConfigurationImpl.apiHost}/privacy-policy"
    val TERMS_OF_SERVISE get() = "${ConfigurationImpl.apiHost}/terms-of-service"
    val FORGOT_PASSWORD get() = "${ConfigurationImpl.apiHost}/forgot-password"
}
