package io.brasarel.app.utils.android

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File

/**
 * The cover art stored in an audio file, or null when it has none or can't be read.
 */
fun getAudioEmbededImage(file: File, context: Context): ByteArray? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, android.net.Uri.fromFile(file))
        retriever.embeddedPicture
    } catch (e: Exception) {
        null
    } finally {
        retriever.release()
    }
}
