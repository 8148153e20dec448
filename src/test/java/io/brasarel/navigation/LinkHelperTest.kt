/*
 * Checks how LinkHelper tells meeting, chat and PDF links apart, and which links open outside the
 * app.
 */
package io.brasarel.navigation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkHelperTest {
    @Test
    fun meetingLinksAndDocumentsAreTold() {
        assertTrue(LinkHelper.isZoom("https://us02web.zoom.us/j/123"))
        // A host that merely ends in "zoom.us", with no dot before it, is not Zoom.
        assertFalse(LinkHelper.isZoom("https://notzoom.us/j/123"))
        assertTrue(LinkHelper.isDiscord("https://discord.gg/abc"))
        // The extension match ignores case and the query string, and "pdf" as a path segment is
        // not enough.
        assertTrue(LinkHelper.isPdf("https://x.test/files/Report.PDF?v=2"))
        assertFalse(LinkHelper.isPdf("https://x.test/pdf/page"))
    }

    @Test
    fun onlyWebAndAppLinksOpenInTheApp() {
        assertTrue(LinkHelper.isExternal("mailto:a@x.test"))
        assertTrue(LinkHelper.isExternal("https://zoom.us/j/1"))
        assertFalse(LinkHelper.isExternal("https://x.test/page"))
        assertFalse(LinkHelper.isExternal("nav://main"))
    }
}
