/*
 * Forwards openLink to MainDirections, so both give the same directions.
 */
package io.brasarel.app

class NavUrlDirections private constructor() {

    companion object {
        fun openLink(link: String, title: String) = MainDirections.openLink(link, title)
    }

}
