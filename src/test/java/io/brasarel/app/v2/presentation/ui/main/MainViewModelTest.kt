/*
 * Checks that MainViewModel offers the Chats tab only to registered users, with MainScreenKoin's
 * graph started before each test and stopped after it.
 */
package io.brasarel.app.v2.presentation.ui.main

import androidx.test.core.app.ApplicationProvider
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the main screen's tabs and channel header rest on, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var vm: MainViewModel

    @Before
    fun start() {
        MainScreenKoin.start()
        // The view model is built directly with the application context, not through Koin.
        vm = MainViewModel(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = MainScreenKoin.stop()

    /**
     * Takes the first tab list, waiting at most five seconds, and keeps only each tab's class so
     * that tabs compare by kind.
     */
    private fun tabs() = runBlocking { withTimeout(5_000) { vm.tabs.first() }.map { it::class } }

    @Test
    fun aUserWhoIsNotRegisteredGetsNoChatsTab() {
        assertTrue(Channel.Tab.Chats::class in tabs())
        // This build hides chats from demo users.
        Brasarel.updateUserState { it.copy(isRegistered = false) }
        assertTrue(Channel.Tab.Chats::class !in tabs())
    }
}
