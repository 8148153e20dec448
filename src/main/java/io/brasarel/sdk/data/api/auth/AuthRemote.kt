/*
 * Wraps each AuthAPI call in runCatching, so network and HTTP failures come back as a failed
 * Result instead of being thrown. Successful AuthBean responses are mapped to the AuthUser entity.
 */
package io.brasarel.sdk.data.api.auth

import io.brasarel.sdk.domain.entity.auth.AuthUser

class AuthRemote(private val api: AuthAPI) {
    suspend fun signInWithEmail(email: String, pwd: String, otp: String?): Result<AuthUser> =
        runCatching { api.signInWithEmail(email, pwd, otp) }.map { it.toEntity() }

    suspend fun signInWithGoogle(token: String): Result<AuthUser> =
        runCatching { api.signInWithGoogle(token) }.map { it.toEntity() }

    suspend fun signInWithFacebook(token: String): Result<AuthUser> =
        runCatching { api.signInWithFacebook(token) }.map { it.toEntity() }

    suspend fun signInWithMagicLink(token: String): Result<AuthUser> =
        runCatching { api.signInWithMagicLink(token) }.map { it.toEntity() }

    /**
     * No mapping is needed here, so the Result carries Unit on success.
     */
    suspend fun updateFcmToken(token: String, deviceToken: String): Result<Unit> =
        runCatching { api.updateFcmToken(token, deviceToken) }
}
