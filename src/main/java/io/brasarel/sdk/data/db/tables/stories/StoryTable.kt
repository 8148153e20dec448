/*
 * Holds one story row as plain data. It records the owning channel, its titles, publish state,
 * timestamps, ordering position, the flags that decide inclusion in the feed and mix tabs, the
 * access flags and an optional image.
 */
package io.brasarel.sdk.data.db.tables.stories

import java.util.Date

data class StoryTable(val id: Long,
                      val channelId: Long,
                      val title: String,
                      val subtitle: String,
                      val published: Boolean,
                      val created: Date,
                      val updated: Date,
                      val position:Int,
                      val includeInNewsFeed:Boolean,
                      val includeInMixTab:Boolean,
                      val includeInMixTab2:Boolean,
                      val allowAccessToEditorLimited:Boolean,
                      val isReadOnly:Boolean,
                      val image: Image?) {
    /**
     * An image keeps its width, height and URL together; a null image means the story has none.
     */
    class Image(val width: Int, val height: Int, val url: String)
}
