/*
 * Builds the navigation actions the login screen can take, each as a NavDirections made of an
 * action id and an argument Bundle. Actions with arguments are private data classes that fill a
 * new Bundle each time arguments is read. Actions without arguments use ActionOnlyNavDirections.
 * The companion's factory functions are the only way to create these actions, and openLink
 * forwards to MainDirections.
 */
package io.brasarel.app.ui.start.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R
import io.brasarel.app.ui.auth.TwoFAData
import java.io.Serializable

public class LoginScreenDirections private constructor() {
  private data class NavigateLoginToAuth(
    public val `data`: TwoFAData,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateLoginToAuth

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The choice is made at runtime from TwoFAData's class, and the value goes under the key
        // "data". If the class is Parcelable, it is stored as a Parcelable; otherwise, if it is
        // Serializable, it is stored as a Serializable. If it is neither, reading arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(TwoFAData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoFAData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(TwoFAData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateLoginToPasscode(
    public val email: String,
    public val password: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateLoginToPasscode

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both values are stored as plain strings, under the keys "email" and "password".
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  public companion object {
    public fun NavigateLoginToChannels(): NavDirections =
        ActionOnlyNavDirections(R.id.NavigateLoginToChannels)

    public fun navigateLoginToAuth(`data`: TwoFAData): NavDirections =
        NavigateLoginToAuth(`data`)

    public fun navigateLoginToPasscode(email: String, password: String): NavDirections =
        NavigateLoginToPasscode(email, password)

    /**
     * Reuses the openLink action from MainDirections, with the same link and title, so the login
     * screen can open a link.
     */
    public fun openLink(link: String, title: String): NavDirections =
        MainDirections.openLink(link, title)

    public fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)
  }
}
