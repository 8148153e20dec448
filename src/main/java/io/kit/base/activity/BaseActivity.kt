/*
 * Forwards user interaction to the application only if it implements UserInteractionHandler.
 */
package io.kit.base.activity

import android.app.Activity

fun Activity.dispatchUserInteraction() {
    (application as? UserInteractionHandler)?.onUserInteraction()
}
