/*
 * Checks the stub server's sign-in flow over HTTP. Once per class, startServer reseeds the stub's
 * data. The test then posts a wrong and a right password for the seeded user and uses the returned
 * token on the profile endpoint.
 */
package io.brasarel.stubs

import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

class StubServerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // reset calls start first, so this launches the Python stub on first use and sets both
            // StubServer.host and the host property the test reads. It also drops sign-ins made
            // earlier in the same JVM.
            StubServer.reset()
        }
    }

    private val client = OkHttpClient()

    /**
     * Posts email, pwd and an empty otp as form fields. The caller owns the returned response and
     * must close it, which each call site does with use.
     */
    private fun login(password: String) = client.newCall(
        Request.Builder().url("${StubServer.host}/api/v3/login").post(
            FormBody.Builder().add("email", "ann@brasarel.example").add("pwd", password).add("otp", "").build()
        ).build()
    ).execute()

    @Test
    fun wrongPasswordIsRefusedAndRightOneGivesToken() {
        login("wrong").use {
            assertEquals(401, it.code)
            val body = JsonParser.parseString(it.body!!.string()).asJsonObject
            assertEquals("auth/credentials-unknown", body["code"].asString)
        }
        val token = login("ann-pass-1").use {
            assertEquals(200, it.code)
            JsonParser.parseString(it.body!!.string()).asJsonObject["token"].asString
        }
        assertTrue(token.isNotBlank())
        // Reads the host from the system property rather than StubServer.host, so the test also
        // checks that start published it there.
        val me = Request.Builder().url("${System.getProperty(StubServer.HOST_PROPERTY)}/api/v3/me")
            .header("x-brasarel-token", token).build()
        client.newCall(me).execute().use { assertEquals(200, it.code) }
    }
}
