/*
 * Signs a user in with one of several providers, then registers the push token and loads the
 * user's channels, in that order. Any failed remote call returns SignInError. An empty channel
 * list clears the Firebase state and reports a distinct error.
 */
package io.brasarel.sdk.data.usecases.auth

import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.data.api.auth.AuthRemote
import io.brasarel.sdk.data.api.channels.ChannelsRemote
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.auth.AuthUser
import io.brasarel.sdk.domain.usecases.auth.SignInUseCase
import io.brasarel.sdk.domain.usecases.auth.SignInUseCase.Provider
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository

class SignInUseCasesImpl(
    private val authRemote: AuthRemote,
    private val channelsRemote: ChannelsRemote,
    private val firebaseRepo: FirebaseRepository
) : SignInUseCase {

    override suspend fun invoke(
        provider: Provider
    ): DataResponse<Pair<AuthUser, List<Channel>>, SignInUseCase.Errors> {

        // Every attempt starts from cleared Firebase state, including attempts that fail later.
        firebaseRepo.clear()

        val user = when (provider) {
            is Provider.Demo -> {
                // Demo sign-in reuses email sign-in with no OTP code.
                authRemote.signInWithEmail(provider.email, provider.pass, null)
            }

            is Provider.Email -> authRemote.signInWithEmail(
                email = provider.email,
                pwd = provider.pass,
                provider.otpCode
            )

            is Provider.Facebook -> authRemote.signInWithFacebook(
                token = provider.token
            )

            is Provider.Google -> authRemote.signInWithGoogle(
                token = provider.token
            )

            is Provider.MagicLink -> authRemote.signInWithMagicLink(provider.token)
        }.getOrNull()
            ?: return DataResponse.failure(SignInUseCase.Errors.SignInError)

        val fcmToken = firebaseRepo.getFcmToken()
        val fcmId = firebaseRepo.getFcmId()

        // The token update runs only when both the token and the id are present. Missing either
        // skips it, while a failed update aborts sign-in.
        if (
            fcmToken != null
            && fcmId != null
            && authRemote.updateFcmToken(fcmToken, fcmId).getOrNull() == null
        ) {
            return DataResponse.failure(SignInUseCase.Errors.SignInError)
        }

        val userChannels =
            channelsRemote.getChannels().getOrNull()
                ?: return DataResponse.failure(SignInUseCase.Errors.SignInError)

        if (userChannels.isNotEmpty()) {

            return DataResponse.success(user to userChannels, false)
        } else {
            // An account with no channels counts as a failed sign-in, and the Firebase state is
            // cleared again.
            firebaseRepo.clear()

            return DataResponse.failure(SignInUseCase.Errors.UserDontHaveChannelsError)
        }
    }
}
