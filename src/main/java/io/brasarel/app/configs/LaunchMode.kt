package io.brasarel.app.configs

import io.brasarel.app.ConfigurationImpl
import io.brasarel.config.Configuration

/**
 * What the build's auth mode lets a signed-out user do.
 */
object LaunchMode {
    /**
     * Regular builds sign up in the app; enterprise builds only when they have a way to register.
     */
    fun isSignUpEnabled(): Boolean = when (ConfigurationImpl.auth.mode) {
        Configuration.Auth.Mode.Regular -> true
        Configuration.Auth.Mode.Enterprise -> AuthMode.Enterprise.register
        Configuration.Auth.Mode.Free -> false
    }
}
