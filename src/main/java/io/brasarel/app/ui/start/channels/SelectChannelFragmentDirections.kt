/*
 * Navigation actions out of the channel picker. openLink reuses the shared MainDirections action,
 * and openMain is a bare action on R.id.openMain that carries no arguments.
 */
package io.brasarel.app.ui.start.channels

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.MainDirections
import io.brasarel.app.R

class SelectChannelFragmentDirections private constructor() {
    companion object {
        fun openLink(link: String, title: String): NavDirections {
            return MainDirections.openLink(link, title)
        }

        fun openMain(): NavDirections {
            return ActionOnlyNavDirections(R.id.openMain)
        }
    }
}
