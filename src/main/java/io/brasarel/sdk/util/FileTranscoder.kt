/*
 * Wraps the callback-based VideoTranscoder in a suspend function that returns the transcoded file
 * or throws the transcoder's error, and logs progress reports in between.
 */
package io.brasarel.sdk.util

import android.content.Context
import android.net.Uri
import io.kit.base.LOG
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private const val Kbps = 1024
private const val Mbps = 1024 * Kbps

suspend fun compressVideo(context: Context, file: File, bitrate: Long): File =
    suspendCoroutine { res ->
        val inputUri = Uri.fromFile(file)
        // Progress results only log. The coroutine resumes on success or error, and
        // suspendCoroutine cannot be cancelled while the transcoder runs.
        VideoTranscoder(context, inputUri, bitrate).execute { result ->
            when (result) {
                is TranscodingSuccess -> res.resume(result.file)
                is TranscodingError -> res.resumeWithException(result.throwable)
                is TranscodingProgress -> LOG.d(
                    "FileTranscoder",
                    result.progress.toString()
                )
            }
        }
    }
