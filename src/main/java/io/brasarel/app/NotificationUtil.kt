/*
 * Sets up the app's notification channels. init deletes a set of older channel ids, then creates
 * the default and chat channels from string resources, each with a sound taken from a raw
 * resource. All creation passes through createNotificationChannel, which does nothing below API
 * 26, as does channel deletion. The public createChatChannel overload lets a caller choose the id
 * and name while keeping the chat description and sound.
 */
package io.brasarel.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

object NotificationUtil {


    /**
     * The default channel uses sound_default; the chat channels use sound_chat.
     */
    private fun createDefaultChannel(context: Context) {
        val channelId = context.getString(R.string.default_notification_channel_id)
        val channelName = context.getString(R.string.default_notification_channel_name)
        val channelDescription = context.getString(R.string.default_notification_channel_description)
        createNotificationChannel(
            context, channelId,
            channelName, channelDescription,
            getDefaultSound(context)
        )
    }

    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        soundUrl: Uri?
    ) {
        // Fetched before the version check, so below API 26 it is looked up but not used.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            // The sound is set only for a non-null URI; both sound getters here always return one.
            soundUrl?.let {
                val att = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                // The sonification type and notification usage let the system treat the URI as a
                // notification sound.
                channel.setSound(soundUrl, att)
            }
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * A Context extension declared inside the object, so callers need the object in scope to write
     * context.deleteNotificationChannel; below API 26 it does nothing.
     */
    fun Context.deleteNotificationChannel(id: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(id)
        }
    }
    fun getChatSound(context: Context): Uri {
        // getIdentifier returns 0 when no raw resource is named sound_chat, and the URI is still
        // built with that 0 as its last segment.
        val soundResId = context.resources.getIdentifier(
            "sound_chat",
            "raw", context.packageName
        )
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + soundResId)
    }

    fun getDefaultSound(context: Context): Uri {
        val soundResId = context.resources.getIdentifier(
            "sound_default",
            "raw", context.packageName
        )
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + soundResId)
    }

    fun init(context: Context) {

        // Old ids are deleted before the current channels are created, so if a current id from
        // resources matched one of these it would still be created afresh afterwards.
        context.deleteNotificationChannel("news_and_updates_2")
        context.deleteNotificationChannel("news_and_updates_1")
        context.deleteNotificationChannel("news_and_updates")

        context.deleteNotificationChannel("chat_mesages_2")
        context.deleteNotificationChannel("chat_mesages_1")
        context.deleteNotificationChannel("chat_mesages")

        createDefaultChannel(context)
        createChatChannel(context)
    }

    /**
     * Uses the id and name from resources; the public overload below takes them from the caller
     * instead.
     */
    private fun createChatChannel(context: Context) {
        val channelId = context.getString(R.string.chat_notification_channel_id)
        val channelName = context.getString(R.string.chat_notification_channel_name)
        val channelDescription = context.getString(R.string.chat_notification_channel_description)
        createNotificationChannel(
            context, channelId,
            channelName, channelDescription,
            getChatSound(context)
        )

    }

    /**
     * Shares the chat description and chat sound with the resource-based channel, so only the id
     * and visible name differ.
     */
    fun createChatChannel(context: Context, id: String, name: String) {
        val channelDescription = context.getString(R.string.chat_notification_channel_description)
        createNotificationChannel(
            context, id,
            name, channelDescription,
            getChatSound(context)
        )
    }
}
