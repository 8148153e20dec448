/*
 * A closed set of adapter click events: short user clicks carry a user id, and long clicks carry
 * the view, message id, direction and position.
 */
package io.brasarel.messaging.ui.adapter.events

import android.view.View

sealed class ClickEvent {

    sealed class ShortClickEvent : ClickEvent() {

        class OnUserClick(
            val userId: Long
        ) : ShortClickEvent()

    }

    class LongClick(
        val view: View,
        val messageId: Long,
        val outgoing: Boolean,
        val positionX: Int,
        val positionY: Int
    ) : ClickEvent()

}
