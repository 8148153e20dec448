/*
 * Checks that the API host falls back to the build's value and otherwise follows the
 * brasarel.api_host system property, which is read on each access.
 */
package io.brasarel.app

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class ConfigurationImplTest {
    private var saved: String? = null

    @Before
    fun setUp() {
        // clearProperty returns the prior value, which tearDown puts back.
        saved = System.clearProperty("brasarel.api_host")
    }

    @After
    fun tearDown() {
        saved?.let { System.setProperty("brasarel.api_host", it) } ?: System.clearProperty("brasarel.api_host")
    }

    @Test
    fun theApiHostComesFromTheSettingWhenGiven() {
        assertEquals(BuildConfig.API_HOST, ConfigurationImpl.apiHost)
        System.setProperty("brasarel.api_host", "http://stub.test:9000/")
        // The trailing slash of the setting is dropped.
        assertEquals("http://stub.test:9000", ConfigurationImpl.apiHost)
        assertEquals("http://stub.test:9000", ConfigurationImpl.abuseReports.host)
    }
}
