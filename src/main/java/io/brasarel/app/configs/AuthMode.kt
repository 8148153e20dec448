/*
 * Groups login credentials and sign-in options into three auth modes, each a singleton of one
 * sealed type, so a when over AuthMode can be exhaustive. Regular and Enterprise take their
 * switches from BuildConfig.
 */
package io.brasarel.app.configs

import io.brasarel.app.BuildConfig

sealed class AuthMode {

    object Regular : AuthMode() {
        const val login = "demo@mail.example"
        const val pass = "<password>"
        val googleSignIn: Boolean = BuildConfig.AUTH_GOOGLE
        val facebookSignIn: Boolean = BuildConfig.AUTH_FACEBOOK
        /**
         * These are getters, so BuildConfig is read on each access, while the sign-in flags above
         * are read once when the object initializes.
         */
        val freeAccess: Boolean get() = BuildConfig.AUTH_FREE_ENABLED
        val freeAccessAtStart: Boolean get() = BuildConfig.AUTH_FREE_AT_START
    }

    object Enterprise : AuthMode() {
        const val login = "demo@mail.example"
        const val pass = "<password>"
        val freeAccess: Boolean get() = BuildConfig.AUTH_FREE_ENABLED
        val freeAccessAtStart: Boolean get() = BuildConfig.AUTH_FREE_AT_START
        val register = BuildConfig.AUTH_BY_URL || BuildConfig.AUTH_BY_EMAIL
        /**
         * Email wins when both flags are set, and register is true exactly when signUp is not
         * None.
         */
        val signUp: SingUp =
            if (BuildConfig.AUTH_BY_EMAIL) SingUp.Email
            else if (BuildConfig.AUTH_BY_URL) SingUp.Url
            else SingUp.None

        sealed class SingUp {
            object None : SingUp()
            object Email : SingUp() {
                const val email = ""
                const val subject = ""
                const val body = ""
            }

            object Url : SingUp() {
                const val url = ""
            }
        }
    }

    object Free : AuthMode() {
        const val login = "demo@mail.example"
        const val pass = "<password>"
    }
}
