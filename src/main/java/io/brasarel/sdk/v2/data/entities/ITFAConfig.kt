package io.brasarel.sdk.v2.data.entities

/**
 * The two-factor setup of an account, as UserApi.loadTFAConfig returns it: the secret to enter in
 * an authenticator app and its otpauth url.
 */
interface ITFAConfig {
    val secret: String
    val url: String
}
