package io.brasarel.sdk.util

import android.content.Context
import android.net.Uri
import java.io.File
import io.kit.base.extentions.SpecUri
import io.kit.base.extentions.VideoUri
import io.kit.base.extentions.file
import io.kit.base.extentions.videoMeta

sealed class TranscodingResult

class TranscodingSuccess(val file: File) : TranscodingResult()

class TranscodingError(val throwable: Throwable) : TranscodingResult()

class TranscodingProgress(val progress: Float) : TranscodingResult()

/**
 * Stand-in for the device's video encoder, which is not rebuilt here: it reports that the video
 * can't be re-encoded.
 */
class VideoTranscoder(private val context: Context, private val uri: Uri, private val bitrate: Long) {
    fun execute(callback: (TranscodingResult) -> Unit) =
        callback(TranscodingError(UnsupportedOperationException("No video encoder to bring $uri to $bitrate bit/s")))
}

/**
 * Gives a copy of the picked file; a video larger than maxSize is re-encoded at the bit rate that
 * fits its duration into maxSize, any other file that large fails.
 */
class FileTranscoder(private val context: Context, private val spec: SpecUri, private val maxSize: Long) {
    fun execute(callback: (TranscodingResult) -> Unit) {
        val file = runCatching { spec.uri.file(context) }.getOrElse { return callback(TranscodingError(it)) }
        when {
            file.length() <= maxSize -> callback(TranscodingSuccess(file))
            spec is VideoUri -> VideoTranscoder(context, Uri.fromFile(file), maxSize * 8_000 / spec.uri.videoMeta(context).duration.coerceAtLeast(1))
                .execute(callback)
            else -> callback(TranscodingError(IllegalArgumentException("file too large: ${file.length()} bytes")))
        }
    }
}
