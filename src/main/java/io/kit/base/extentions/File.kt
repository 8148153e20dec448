/*
 * Helpers for content Uris: they copy a Uri's data into a uniquely named temp file in the cache
 * dir, read its size and MIME type, sort it into image, video or other specs by the type's
 * top-level part, and read video dimensions and duration. Size falls back to copying the data when
 * the query returns no cursor, and toSpec relies on fileType's "none" default so classification
 * never sees null.
 */
package io.kit.base.extentions

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID

fun File.copyFrom(inputStream: InputStream) {
    // Both streams are closed by use, even if copying throws.
    inputStream.use { input ->
        val out = FileOutputStream(this)
        out.use { output ->
            input.copyTo(output)
            output.flush()
        }
    }
}

fun Uri.file(context: Context): File {
    // Throws NullPointerException if the resolver returns no stream.
    val inputStream = context.contentResolver.openInputStream(this)!!
    val defaultFile = context.tempFile("file")
    defaultFile.copyFrom(inputStream)
    return defaultFile
}

fun Uri.fileSize(context: Context): Long {
    val returnCursor = context.contentResolver.query(this, null, null, null, null)
    return if (returnCursor != null) {
        returnCursor.use {
            it.moveToFirst()
            val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)
            val size: Long = it.getLong(sizeIndex)
            size
        }
    } else file(context).length()
}

fun Uri.fileType(context: Context): String {
    val type = context.contentResolver.getType(this)
    return type ?: "none"
}

/**
 * For example "video/mp4" gives "video", and "none" gives "none" since it has no slash.
 */
private fun splitType(type: String): String =
    type.split("/").takeIf {
        it.isNotEmpty()
    }?.first() ?: "none"

/**
 * A random UUID prefix keeps names unique, and createTempFile creates the empty file in cacheDir.
 */
fun Context.tempFile(suffix: String): File = File.createTempFile(
    UUID.randomUUID().toString(),
    suffix,
    cacheDir
)

fun Context.tempFileJPEG() = tempFile(".jpeg")
fun Context.tempFileMP4() = tempFile(".mp4")

/**
 * Null or empty text yields the default, and non-numeric text throws NumberFormatException.
 */
private fun toIntOr(text: String?, or: Int = -1): Int =
    if (text?.isNotEmpty() == true) text.toInt() else or

private fun toLongOr(text: String?, or: Long = -1L): Long =
    if (text?.isNotEmpty() == true) text.toLong() else or

fun Uri.toSpec(context: Context): SpecUri {
    val type = fileType(context)
    val newType = splitType(type)
    return when (newType) {
        "image" -> ImageUri(this, type, newType)
        "video" -> VideoUri(this, type, newType)
        else -> OtherUri(this, type, newType)
    }
}

fun Uri.videoMeta(context: Context): VideoMeta {
    val retriever = MediaMetadataRetriever()
    // Missing metadata yields -1 for that field, and the retriever is released even when reading
    // fails.
    try {
        retriever.setDataSource(context, this)
        val width: Int = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.let { toIntOr(it) } ?: -1
        val height: Int = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.let { toIntOr(it) } ?: -1
        val duration: Long = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.let { toLongOr(it) } ?: -1L
        return VideoMeta(width, height, duration, )
    } finally {
        retriever.release()
    }
}
