/*
 * Gives the navigation action from the e-mail sign-in dialog to registration. The private
 * constructor leaves only the companion's factory.
 */
package io.brasarel.app.v2.signup.popups

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.R

class SignInWithEmailDialogDirections private constructor() {
    companion object {
        /**
         * Action-only: the registration screen takes no arguments.
         */
        fun openRegistration(): NavDirections = ActionOnlyNavDirections(R.id.openRegistration)
    }
}
