/*
 * Builds the navigation directions that leave the two-factor verification screen. Each companion
 * factory returns a NavDirections value, and only the recovery action carries arguments.
 */
package io.brasarel.app.ui.auth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

class TwoFAVerificationScreenDirections private constructor() {
  private data class NavigatePasscodeToRecovery(
    val email: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.navigatePasscodeToRecovery

    /**
     * The bundle is rebuilt on every read from the constructor values, under the keys "email" and
     * "password", which the destination must read by the same names.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  companion object {
    public fun navigatePasscodeToRecovery(email: String, password: String): NavDirections =
        NavigatePasscodeToRecovery(email, password)

    public fun openLink(link: String, title: String): NavDirections = MainDirections.openLink(link, title)

    public fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)
  }
}
