/*
 * Connects the welcome screen to two SDK use cases obtained through Koin: one stores the chosen
 * channel id, the other signs in with an Okta access token. Sign-in runs through the inherited
 * invokeIO and returns the mapped User together with the channels.
 */
package io.brasarel.app.ui.welcome

import io.brasarel.app.common.AppViewModel
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import org.koin.core.component.inject

class WelcomeViewModel : AppViewModel() {

    /**
     * Koin resolves this lazily, so a missing binding fails only when signIn is first used.
     */
    private val signIn by inject<SignInOld>()

    private val saveActiveChannelUseCase by inject<SaveActiveChannel>()

    fun saveActiveChannel(channelId: Long) {
        saveActiveChannelUseCase(channelId)
    }

    suspend fun signInWithOkta(accessToken: String): Pair<User, List<Channel>> {
        return invokeIO {
            val information = SignInOld.Method.Okta(accessToken)
            // Only the sign-in info is converted to User; the channel list is passed through
            // unchanged.
            signIn(information).let { (info, channels) ->
                info.toUser() to channels
            }
        }
    }
}
