package io.brasarel.app.commercial

/**
 * Stand-in for the ad service: this build shows no ads, so a start ad never loads.
 */
object AdsManager {
    fun loadStartAd() = Unit
}
