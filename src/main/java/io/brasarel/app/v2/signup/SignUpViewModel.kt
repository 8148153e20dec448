/*
 * Sign-in and sign-up entry points for a screen: each suspend method passes a method object (demo,
 * email, Facebook or Google) to an injected auth use case inside invokeIO. Sign-in results come
 * back as the app's User paired with the channel list. A channel id can also be saved as active,
 * and a user's repository data refreshed by id.
 */
package io.brasarel.app.v2.signup

import io.brasarel.app.common.AppViewModel
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.v2.domain.usecases.auth.IsSignedIn
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignUp
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

class SignUpViewModel : AppViewModel() {
    /**
     * Resolved lazily by Koin's inject delegate on first use; all four sign-in methods share this
     * one use case.
     */
    private val signIn: SignInOld by inject()
    private val signUp: SignUp by inject()
    private val _saveActiveChannel: SaveActiveChannel by inject()

    private val _repo: ContentRepository by inject()

    // The block does not touch this view model, so the use case is looked up from the global Koin context.
    suspend fun isSignedIn(): Boolean = invokeIO {
        KoinPlatformTools.defaultContext().get().get<IsSignedIn>()()
    }

    fun saveActiveChannel(channelId: Long) {
        // Called directly, not through invokeIO like the suspend methods.
        _saveActiveChannel(channelId)
    }

    suspend fun signInDemoAcount(
        email: String,
        password: String
    ): Pair<User, List<Channel>> = invokeIO {
        // Destructures the result and converts only the user with toUser; the channel list is
        // returned as is.
        signIn(SignInOld.Method.Demo(email, password)).let { (user, channels) ->
            user.toUser() to channels
        }
    }

    suspend fun signInWithEmail(email: String, password: String): Pair<User, List<Channel>> =
        invokeIO {
            signIn(
                SignInOld.Method.Email(
                    email = email,
                    password = password
                )
            ).let { (user, channels) ->
                user.toUser() to channels
            }
        }

    suspend fun signInWithFacebook(accessToken: String): Pair<User, List<Channel>> = invokeIO {
        signIn(SignInOld.Method.Facebook(accessToken)).let { (user, channels) ->
            user.toUser() to channels
        }
    }

    suspend fun signInWithGoogle(accessToken: String): Pair<User, List<Channel>> = invokeIO {
        signIn(SignInOld.Method.Google(accessToken)).let { (user, channels) ->
            user.toUser() to channels
        }
    }

    suspend fun signUpWithEmail(name: String, email: String): Unit = invokeIO {
        // Declared Unit, so any value the use case returns is not passed back to the caller.
        signUp(
            SignUp.Method.Email(
                name, email
            )
        )
    }

    suspend fun syncUserData(userId: Long) {
        // Not wrapped in invokeIO, so the call runs in the caller's coroutine context.
        _repo.refresh(userId)
    }
}
