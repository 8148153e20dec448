package io.brasarel.app.ui.start.login

import androidx.lifecycle.viewModelScope
import io.brasarel.app.common.AppViewModel
import io.brasarel.app.ui.auth.TwoFAData
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Signs in with e-mail and password (and the one-time code of a two-factor account), or as the
 * demo user. Failures reach onError as the app's errors (ErrorHandler), so a refused code reads as
 * AuthPassodeRequired and an account without two-factor setup as Auth2FASetupRequired.
 */
class LoginViewModel : AppViewModel() {

    private val signIn: SignInOld by inject()
    private val userApi: UserApi by inject()

    /** The last submitted credentials, put back into the fields when the view is recreated. */
    var email: String = ""
    var pass: String = ""

    fun login(
        email: String,
        password: String,
        demo: Boolean,
        onSuccess: (User, List<Channel>) -> Unit,
        onError: (Throwable) -> Unit,
        otp: String? = null,
    ) = viewModelScope.launch(ErrorHandler(onError)) {
        val method = if (demo) SignInOld.Method.Demo(email, password)
        else SignInOld.Method.Email(email, password, otp)
        val (user, channels) = invokeIO { signIn(method) }
        onSuccess(user.toUser(), channels)
    }

    suspend fun loginDemo(email: String, pass: String): Pair<UserEntity, List<Channel>> =
        invokeIO { signIn(SignInOld.Method.Demo(email, pass)) }

    /**
     * Starts the two-factor setup of the account: the server gives the secret to enter in an
     * authenticator app.
     */
    fun loadTwoFactorAuthData(
        email: String,
        password: String,
        onSuccess: (TwoFAData) -> Unit,
        onError: (Throwable) -> Unit,
    ) = viewModelScope.launch(ErrorHandler(onError)) {
        val config = invokeIO { userApi.loadTFAConfig(email) }
        onSuccess(TwoFAData(email, password, config.secret, config.url))
    }
}
