package io.kit.base.common

/**
 * Implemented by the hosting activity, which opens web pages for its screens.
 */
interface INavigator {
    fun navigateToUrl(url: String)
}
