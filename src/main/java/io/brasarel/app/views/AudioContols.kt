package io.brasarel.app.views

import io.brasarel.app.media.AudioPlayer

/**
 * A view that shows one audio of [AudioPlayer] and registers with it while attached.
 */
interface AudioContols {
    fun isForThis(id: Long?): Boolean

    /** Takes the player's state; true when it differs from the one shown. */
    fun setState(state: AudioPlayer.State): Boolean

    fun updateUi()
}
