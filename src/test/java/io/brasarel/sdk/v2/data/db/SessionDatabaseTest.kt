/*
 * Checks the session database's two DAOs against a fresh in-memory Room AppDatabase for each test
 * instance, closed after each test. The settings test walks a session through its states: with no
 * token the user is logged out, a saved token logs them in, the user type flags are set
 * separately, and saving null logs out again. The user test shows that getUser returns the later
 * of two saved users, and null once the table is emptied.
 */
package io.brasarel.sdk.v2.data.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.brasarel.sdk.v2.data.db.user.UserTable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun settingsHoldTheSession() = runBlocking {
        val settings = db.settingsDao()
        assertFalse(settings.isLoggedIn())
        // Logged-in status follows the token alone, while demo and registered are set by their own
        // calls, so isRegistered stays false until setUserTypeRegistered runs.
        settings.saveToken("t1")
        settings.setUserTypeDemo()
        assertEquals("t1", settings.getUserToken())
        assertTrue(settings.isLoggedIn())
        assertTrue(settings.isDemoUser())
        assertFalse(settings.isRegistered())
        settings.setUserTypeRegistered()
        assertTrue(settings.isRegistered())
        // Saving null clears the token, and that alone makes isLoggedIn report false.
        settings.saveToken(null)
        assertFalse(settings.isLoggedIn())
    }

    @Test
    fun savingAUserReplacesTheStoredOne() = runBlocking {
        val users = db.userDao()
        users.saveUser(UserTable(5, "Ann", null, null, null, null, null, null, null, null, null, null))
        val location = UserTable.UserLocationEmbed(null, null, null, "Berlin")
        // Unlike the user with id 5, this one has an email, a location and a role but no links, so
        // links reads back null and the embedded location comes back with only its city.
        users.saveUser(UserTable(6, "Bob", "b@x.test", null, null, null, null, null, null, location, "admin", null))
        val user = users.getUser()!!
        assertEquals(6L, user.id)
        assertNull(user.links)
        assertEquals("Berlin", user.location!!.city)
        // getUser returns null on an empty table rather than throwing.
        users.deleteAll()
        assertNull(users.getUser())
    }
}
