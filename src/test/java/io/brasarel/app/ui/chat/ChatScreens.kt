package io.brasarel.app.ui.chat

import android.os.Looper
import io.brasarel.app.ConfigurationImpl
import io.brasarel.config.Configuration
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.chat.ChatTestEnv
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.postModule
import org.junit.Assert.assertTrue
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * The chat screens' graph on the stub server: the chat layer of [ChatTestEnv] with the content
 * data layer beside it, the user signed in with channel 1 active.
 */
fun chatScreens(email: String = "ann@brasarel.example", password: String = "ann-pass-1"): ChatTestEnv =
    ChatTestEnv(email, password).also { env ->
        env.koin.loadModules(listOf(dataModule, postModule, module {
            single { env.db }
            single<Configuration> { ConfigurationImpl }
        }), allowOverride = true)
        Brasarel.updateUserState { it.copy(isSignedIn = true, isRegistered = true) }
        Brasarel.activeChannel = 1
    }

/** Runs the main looper, its clock too, until [done] holds, for at most ten seconds. */
fun <T> awaitUi(get: () -> T, done: (T) -> Boolean): T {
    val until = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val value = get()
        if (done(value)) return value
        assertTrue("not reached: $value", System.currentTimeMillis() < until)
        Thread.sleep(50)
    }
}
