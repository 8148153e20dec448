package io.brasarel.stubs

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import java.io.File

/**
 * Starts stubs/server.py (the stand-in for the app's REST backend and realtime chat service) once
 * per JVM and points the app at it through the system property `brasarel.api_host`.
 */
object StubServer {
    const val HOST_PROPERTY = "brasarel.api_host"

    private var process: Process? = null

    /** `http://localhost:<port>`, set once [start] has run. */
    lateinit var host: String
        private set

    @Synchronized
    fun start(): String {
        if (process == null) {
            val script = generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/server.py") }.first { it.isFile }
            val started = ProcessBuilder("python3", script.path, "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start()
            val port = started.inputStream.bufferedReader().readLine()
                ?: error("stubs/server.py did not start")
            process = started
            host = "http://localhost:$port"
            Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        }
        System.setProperty(HOST_PROPERTY, host)
        return host
    }

    /** Re-seeds the server's data from stubs/data.json, dropping every sign-in and message since. */
    fun reset() {
        val request = Request.Builder().url("${start()}/_stub/reset").post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "reset failed: ${it.code}" } }
    }

    /** The abuse reports that reached the reports server since the last [reset]. */
    fun reports() = OkHttpClient().newCall(Request.Builder().url("$host/_stub/reports").build()).execute()
        .use { JSONArray(it.body!!.string()) }
}
