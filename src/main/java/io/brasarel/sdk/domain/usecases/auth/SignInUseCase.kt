/*
 * Contract for signing in through one of several credential providers, yielding the signed-in user
 * together with their channels, or a typed error.
 */
package io.brasarel.sdk.domain.usecases.auth

import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.auth.AuthUser

interface SignInUseCase {
    sealed class Provider {
        data class Demo(val email: String, val pass: String) : Provider()
        data class Email(
            val email: String,
            val pass: String,
            val otpCode: String? = null
        ) : Provider()
        data class Google(val token: String) : Provider()
        data class Facebook(val token: String) : Provider()
        data class MagicLink(val token: String) : Provider()
    }

    /**
     * Both errors are singletons, so callers can tell them apart with an identity check or a when
     * over the sealed class.
     */
    sealed class Errors : Throwable() {
        /** User signed-in but channels are empty */
        object UserDontHaveChannelsError : Errors()
        /** Any sign in error */
        object SignInError : Errors()
    }

    /**
     * A success carries the user and channel list as a Pair.
     */
    suspend operator fun invoke(provider: Provider): DataResponse<Pair<AuthUser, List<Channel>>, Errors>
}
