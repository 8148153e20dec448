package io.brasarel.app.v2.presentation.ui.main

/**
 * A tab of the main screen; the main screen tells it when its tab is selected again.
 */
interface IMainTab {
    fun onReselected()
}
