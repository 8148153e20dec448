/*
 * Signs a user in with one of several credential kinds, sets the account type, registers the push
 * token and loads the user's channels. The steps run in order: sign-in, then user type, then token
 * upload, then channel fetch. If the fetch returns no channels, the local session is wiped and an
 * exception is thrown.
 */
package io.brasarel.sdk.v2.domain.usecases.auth

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.canEdit
import io.brasarel.sdk.errors.UserDontHaveAnyChannelsException
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository

@Deprecated("")
class SignInOld(
    private val db: AppDatabase,
    private val userRepo: UserRepository,
    private val firebaseRepo: FirebaseRepository,
    private val repo: ContentRepository,
) {
    /**
     * Returns the signed-in user with the fetched channels, or throws
     * UserDontHaveAnyChannelsException when there are none.
     */
    suspend operator fun invoke(method: Method): Pair<UserEntity, List<Channel>> {
        val user = when (method) {
            is Method.Google -> userRepo.signUpWithGoogle(method.token)
            is Method.Facebook -> userRepo.signUpWithFacebook(method.token)
            is Method.Email -> userRepo.signInWithEmail(method.email, method.password, method.otpCode)
            is Method.Demo -> userRepo.signInWithEmail(method.email, method.pass, null)
            is Method.MagicLink -> userRepo.signUpWithMagicLink(method.token)
            is Method.Okta -> userRepo.signUpWithOkta(method.token)
        }
        // Demo is the only method marked as a demo user; every other method is marked registered.
        when (method) {
            is Method.Google -> userRepo.setUserTypeRegistered()
            is Method.Facebook -> userRepo.setUserTypeRegistered()
            is Method.Email -> userRepo.setUserTypeRegistered()
            is Method.Demo -> userRepo.setUserTypeDemo()
            is Method.MagicLink -> userRepo.setUserTypeRegistered()
            is Method.Okta -> userRepo.setUserTypeRegistered()
        }
        firebaseRepo.clear()
        val fcmToken = firebaseRepo.getFcmToken()
        val fcmID = firebaseRepo.getFcmId()
        // The token is sent only when both the FCM token and its id are non-null.
        if (fcmToken != null && fcmID != null) {
            userRepo.updateFcmToken(fcmToken, fcmID)
        }
        val channels = repo.updateChannels()
        if (channels.isNotEmpty()) {
            val activeChannel = Brasarel.activeChannel
            // If the saved active channel is missing from the fetched list, the first fetched
            // channel becomes active; for example, active id 7 with fetched ids [3, 5] becomes 3.
            if (channels.none { it.id == activeChannel }) {
                Brasarel.activeChannel = channels.first().id
            }
            // The positional copy sets the first flag to true, the second to false only for Demo,
            // and the third to true if any channel is editable.
            Brasarel.updateUserState {
                it.copy(
                    true,
                    (method is Method.Demo).not(),
                    channels.any { channel -> channel.canEdit },
                )
            }
            return Pair(user, channels)
        } else {
            // Firebase state, user data and all database tables are cleared before throwing.
            firebaseRepo.clear()
            userRepo.clear()
            repo.db.clearAllTables()
            throw UserDontHaveAnyChannelsException()
        }
    }

    /**
     * Each variant carries credentials for one branch, and both when expressions above need a
     * branch for each variant.
     */
    sealed class Method {
        data class Google(val token: String) : Method()
        data class Facebook(val token: String) : Method()
        data class Email(val email: String, val password: String, val otpCode: String? = null) : Method()
        data class Demo(val email: String, val pass: String) : Method()
        data class MagicLink(val token: String) : Method()
        data class Okta(val token: String) : Method()
    }
}
