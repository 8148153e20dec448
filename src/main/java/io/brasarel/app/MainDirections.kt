package io.brasarel.app

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Private constructor, so only the companion factory is usable.
 */
class MainDirections private constructor() {

    private data class OpenLink(val link: String, val title: String) : NavDirections {

        override val actionId: Int = R.id.openLink
        /**
         * The "url" and "title" keys must match the argument names of the openLink action's web
         * destination.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.link)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {

        /**
         * The cast keeps the private OpenLink type out of callers' view.
         */
        fun openLink(link: String, title: String) = OpenLink(
            link = link,
            title = title
        ) as NavDirections

    }

}
