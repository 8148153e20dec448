/*
 * Downloads a URL with an HTTP GET into a file and reports progress, success or failure through a
 * suspend callback. execute opens the connection and branches on the response code. A 2xx body is
 * streamed into the destination with Loading updates after each chunk. 3xx, 4xx and 5xx responses
 * become HttpFailure. Any exception, including those failures, is caught and ends in a single
 * Failure callback rather than propagating.
 */
package io.brasarel.sdk.loader

import io.brasarel.sdk.HttpCodes
import io.brasarel.sdk.HttpFailure
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

internal class LoadTask(
    private val url: String,
    private val destination: File = File.createTempFile(UUID.randomUUID().toString(), ".file"),
    private val options: LoadOption = LoadOption.DEFAULT,
    private val callback: suspend (status: LoadStatus) -> Unit
) {

    @Throws(IOException::class)
    private fun configureConnection(): HttpURLConnection {
        return (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            doInput = true
        }
    }

    @Throws(HttpFailure::class)
    private fun HttpURLConnection.handleRedirect(responseCode: Int) {
        val code = HttpCodes.get(responseCode)
        // The error body is read if the server sent one, or empty text is used otherwise. Each
        // handle method always throws, so it never returns normally.
        val errorMessage = errorStream?.bufferedReader()?.use { it.readText() } ?: ""
        throw HttpFailure(error = code, message = errorMessage)
    }

    @Throws(HttpFailure::class)
    private fun HttpURLConnection.handleClientError(responseCode: Int) {
        val code = HttpCodes.get(responseCode)
        val errorMessage = errorStream?.bufferedReader()?.use { it.readText() } ?: ""
        throw HttpFailure(error = code, message = errorMessage)
    }

    @Throws(HttpFailure::class)
    private fun HttpURLConnection.handleServerError(responseCode: Int) {
        val code = HttpCodes.get(responseCode)
        val errorMessage = errorStream?.bufferedReader()?.use { it.readText() } ?: ""
        throw HttpFailure(error = code, message = errorMessage)
    }

    @Throws(IOException::class)
    private suspend fun HttpURLConnection.handleFileDownload() {
        var loadedSize = 0
        val conn = this
        try {
            conn.inputStream.use { inputStream ->
                FileOutputStream(destination).use { outputStream ->
                    val buffer = ByteArray(64 * 1024) // 64KB buffer
                    // This is -1 when the server gives no length, so Loading totals can be -1.
                    val totalSize = conn.contentLength

                    var byteRead: Int
                    do {
                        byteRead = inputStream.read(buffer)
                        if (byteRead == -1) {
                            break
                        }
                        outputStream.write(buffer, 0, byteRead)
                        loadedSize += byteRead
                        // One update is sent per read with the running total; for example, reads
                        // of 65536, 65536 and 22528 bytes report 65536, 131072 and 153600.
                        callback(LoadStatus.Loading(loadedSize, totalSize))
                    } while (true)
                }
            }
        } finally {
            // Runs in finally, so the connection is released even if the read, the write or the
            // callback throws.
            conn.disconnect()
        }
    }

    suspend fun execute() {
        try {
            val conn = configureConnection()

            // Reading responseCode sends the request. Codes outside 200..599 hit error(), which
            // throws and so also ends as Failure.
            when(conn.responseCode) {
                // Success
                in HttpURLConnection.HTTP_OK..299 -> conn.handleFileDownload()
                in HttpURLConnection.HTTP_MULT_CHOICE..399 -> conn.handleRedirect(conn.responseCode)

                in HttpURLConnection.HTTP_BAD_REQUEST..499 -> conn.handleClientError(conn.responseCode)
                in HttpURLConnection.HTTP_INTERNAL_ERROR..599 -> conn.handleServerError(conn.responseCode)
                else -> error("Should never happened ")
            }

            // This is reached only after the download branch returns, because every other branch
            // throws.
            callback(LoadStatus.Success(destination))
        } catch (e: Throwable) {
            callback(LoadStatus.Failure(e))
        }
    }
}
