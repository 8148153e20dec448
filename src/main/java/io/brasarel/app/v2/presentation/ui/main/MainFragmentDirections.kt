/*
 * Builds the navigation actions that leave the main screen: settings with no arguments, and post
 * search with the channel id stored under "channel_id". The private constructor leaves the
 * companion functions as the only entry points.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.brasarel.app.R

class MainFragmentDirections private constructor() {
    private data class NavSearchPosts(
        val channelId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.nav_search_posts

        /**
         * Builds a new Bundle on every read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("channel_id", this.channelId)
                return result
            }
    }

    companion object {
        public fun NavigateToSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.NavigateToSettings)

        public fun navSearchPosts(channelId: Long): NavDirections = NavSearchPosts(channelId)
    }
}
