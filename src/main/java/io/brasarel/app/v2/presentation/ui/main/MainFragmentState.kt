/*
 * Holds at most one popup for the main screen, with null meaning none, and the sealed Popup
 * hierarchy fixes which kinds may appear.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.iam.domain.model.InAppMessage

data class MainFragmentState(val popup: Popup? = null) {
    sealed class Popup {
        sealed class Tooltip : Popup() {
            object Tabs : Tooltip()
        }
        class InAppMessagePopup(val message: InAppMessage) : Popup()
        object SignInDialog : Popup()
        object InAppReviewPopup : Popup()
    }
}
