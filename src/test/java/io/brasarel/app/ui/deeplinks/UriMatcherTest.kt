/*
 * Registers three https patterns for one host on a UriMatcher and checks what match returns. A
 * segment written ":name" captures that path segment into the args map under name. The scheme,
 * host, literal segments and segment count must all agree, and the query is ignored. When a
 * matching pattern's block returns null, the next registered pattern of the same shape is tried.
 */
package io.brasarel.app.ui.deeplinks

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriMatcherTest {
    private val matcher = UriMatcher("deeplinks.example").apply {
        register("https", "p/:channel/:story/:post") { args ->
            args["post"]?.toLongOrNull()?.let { DeepLinkSource.Content.Posts(args["channel"]!!.toLong(), args["story"]!!.toLong(), it) }
        }
        register("https", "p/:channel/:chat/:x") { DeepLinkSource.Content.Chat(0, 0) }
        register("https", "c/:channel/:chat") { DeepLinkSource.Content.Chat(it["channel"]!!.toLong(), it["chat"]!!.toLong()) }
    }

    private fun match(uri: String) = matcher.match(Uri.parse(uri))

    @Test
    fun placeholdersCaptureTheirSegmentsOnTheHostOnly() {
        assertEquals(DeepLinkSource.Content.Posts(1, 2, 3), match("https://deeplinks.example/p/1/2/3?utm=x"))
        assertEquals(DeepLinkSource.Content.Chat(4, 5), match("https://deeplinks.example/c/4/5"))
        assertNull(match("https://elsewhere.example/c/4/5"))
        assertNull(match("http://deeplinks.example/c/4/5"))
    }

    @Test
    fun literalsAndSegmentCountMustMatchAndANullBlockLetsTheNextTry() {
        assertNull(match("https://deeplinks.example/x/4/5"))
        // Four segments cannot match the three-segment c pattern.
        assertNull(match("https://deeplinks.example/c/4/5/6"))
        // For p/1/2/three the first block gets null from toLongOrNull and returns null; the second
        // p pattern then matches and returns Chat(0, 0).
        assertEquals(DeepLinkSource.Content.Chat(0, 0), match("https://deeplinks.example/p/1/2/three"))
    }
}
