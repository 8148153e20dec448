/*
 * Checks HtmlUtil.formatted. Entities are decoded, a newline survives, and a link keeps its URL in
 * a URLSpan that, with cleanUnderline, paints without underline. Blank or null input gives empty
 * text.
 */
package io.kit.base

import android.text.TextPaint
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlUtilTest {
    @Test
    fun formattedKeepsLinksWithoutUnderlineAndLineBreaks() {
        val text = HtmlUtil.formatted("a &amp; <a href=\"https://x.test\">link</a>\nb", cleanUnderline = true)
        assertEquals("a & link\nb", text.toString())
        val span = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://x.test", span.url)
        // The paint starts underlined, so the false read after updateDrawState shows the span
        // cleared it.
        val paint = TextPaint().apply { isUnderlineText = true }
        span.updateDrawState(paint)
        assertFalse(paint.isUnderlineText)
    }

    @Test
    fun formattedOfBlankIsEmpty() {
        assertEquals("", HtmlUtil.formatted("  ").toString())
        assertEquals("", HtmlUtil.formatted(null).toString())
    }
}
