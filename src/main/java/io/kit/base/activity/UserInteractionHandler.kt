/*
 * Implemented by the application object to receive user interactions forwarded from activities.
 */
package io.kit.base.activity

interface UserInteractionHandler {
    fun onUserInteraction()
}
