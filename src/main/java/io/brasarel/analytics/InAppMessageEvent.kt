/*
 * Packs a user's action on an in-app message into an analytics bundle of string values.
 */
package io.brasarel.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * What the user did with an in-app message, and what its two buttons were.
 */
class InAppMessageEvent(
    val id: Long,
    val title: String,
    val message: String,
    val primaryActionType: ActionType,
    val primaryActionLink: String?,
    val secondaryActionType: ActionType,
    val secondaryActionLink: String?,
    val userAction: UserAction,
) {
    enum class ActionType(val value: String) { Close("close"), Link("link"), Other("other") }

    enum class UserAction(val value: String) {
        View("view"), Primary("primary"), Secondary("secondary"), Dismiss("dismiss")
    }

    /**
     * A fixed event name, kept apart from the bundle that toBundle builds.
     */
    val event = "in_app_message"

    /**
     * The title, text and links are cut to their first 99 characters, e.g. a 150-character title
     * keeps 99, and a null link stays null. The id goes in as a string and each enum as its value.
     */
    fun toBundle(): Bundle = bundleOf(
        "message_id" to id.toString(),
        "message_title" to title.take(99),
        "message_text" to message.take(99),
        "primary_action_type" to primaryActionType.value,
        "primary_action_link" to primaryActionLink?.take(99),
        "secondary_action_type" to secondaryActionType.value,
        "secondary_action_link" to secondaryActionLink?.take(99),
        "user_action" to userAction.value,
    )
}
