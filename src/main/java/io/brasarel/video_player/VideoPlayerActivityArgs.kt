/*
 * Converts the video player's arguments to and from a Bundle under the keys videoUrl and
 * previewUrl, so toBundle and fromBundle must keep using the same keys.
 */
package io.brasarel.video_player

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoPlayerActivityArgs(val videoUrl: String, val previewUrl: String?) : NavArgs {

    fun toBundle() = Bundle().apply {
        putString("videoUrl", videoUrl)
        putString("previewUrl", previewUrl)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerActivityArgs {
            bundle.classLoader = VideoPlayerActivityArgs::class.java.classLoader
            // A missing videoUrl throws IllegalArgumentException with this message, while an
            // absent previewUrl simply becomes null.
            val videoUrl = requireNotNull(bundle.getString("videoUrl")) { "Argument \"videoUrl\" is missing" }
            return VideoPlayerActivityArgs(videoUrl, bundle.getString("previewUrl"))
        }
    }
}
