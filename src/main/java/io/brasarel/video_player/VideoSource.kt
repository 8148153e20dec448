package io.brasarel.video_player

/**
 * A video to play: its url (or a video-platform id, which this build can't play), and the image
 * shown over the player until it plays.
 */
data class VideoSource(val videoId: String, val placeOverlay: String?) {
    /** Only videos with a web address can be played here. */
    val isPlayable: Boolean
        get() = videoId.startsWith("http://") || videoId.startsWith("https://") || videoId.startsWith("file:")
}
