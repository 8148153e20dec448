package io.brasarel.app.ui.sharing

import io.brasarel.sdk.model.sharing.Destination

/** Where the draft editor may publish. */
sealed class PublishMode {
    /**
     * Into a story of [channel]; with [withDestination] the user picks the story, unless
     * [destination] forbids another one.
     */
    data class SingleChannel(
        val channel: Long,
        val withDestination: Boolean = true,
        val destination: Destination? = null,
    ) : PublishMode()

    /** Into a story of any of the user's channels, or into one of the user's chats when [chatEnabled]. */
    data class AllChannels(val chatEnabled: Boolean) : PublishMode()
}
