package io.brasarel.app.ui.story

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of the story screen, as its deep link nav://story/{channelId}/{storyId}
 * ?title={title} gives them; the ids are required, the title defaults to empty.
 */
data class StoryFragmentArgs(
    public val channelId: Long,
    public val storyId: Long,
    public val title: String = "",
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("channelId", this.channelId)
        result.putLong("storyId", this.storyId)
        result.putString("title", this.title)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): StoryFragmentArgs {
            bundle.classLoader = StoryFragmentArgs::class.java.classLoader
            fun requireLong(key: String): Long =
                if (bundle.containsKey(key)) bundle.getLong(key)
                else throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            return StoryFragmentArgs(requireLong("channelId"), requireLong("storyId"), bundle.getString("title") ?: "")
        }
    }
}
