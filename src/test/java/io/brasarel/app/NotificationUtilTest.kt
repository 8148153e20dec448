/*
 * Checks under Robolectric that NotificationUtil.init, run on the application context, deletes a
 * channel with the id news_and_updates that was created beforehand and leaves the default and chat
 * channels in place, with the default channel's name from resources and the chat sound from
 * getChatSound.
 */
package io.brasarel.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationUtilTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun initReplacesTheOldChannelsWithTheDefaultAndChatOnes() {
        // The old channel is made first so that its absence after init shows init removed it, not
        // merely that it never existed.
        manager.createNotificationChannel(NotificationChannel("news_and_updates", "old", NotificationManager.IMPORTANCE_DEFAULT))
        NotificationUtil.init(context)

        assertNull(manager.getNotificationChannel("news_and_updates"))
        val default = manager.getNotificationChannel(context.getString(R.string.default_notification_channel_id))
        val chat = manager.getNotificationChannel(context.getString(R.string.chat_notification_channel_id))
        assertEquals(context.getString(R.string.default_notification_channel_name), default.name)
        assertEquals(NotificationUtil.getChatSound(context), chat.sound)
        // Besides matching getChatSound exactly, the chat channel's sound Uri must not end in the
        // path segment "0".
        assertNotEquals("0", chat.sound.lastPathSegment)
    }
}
