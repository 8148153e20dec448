package io.brasarel.app

/**
 * Channels that are shown by a logo of their own instead of their name. This build ships no channel
 * logos, so every channel is shown by its name.
 */
object FWLogos {
    private val logos = emptyMap<Long, Int>()

    /** The logo drawable of channel [id], or null when it has none. */
    fun channelLogo(id: Long): Int? = logos[id]
}
