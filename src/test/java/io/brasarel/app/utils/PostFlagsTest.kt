/*
 * Checks which posts may be translated, shared and forwarded, and what sharing sends, using
 * PostTable rows built in memory. The post helper fills every required column with fixed values,
 * so each case varies only the content, locale and headline. The page helper wraps one image
 * address as a gallery page.
 */
package io.brasarel.app.utils

import android.app.Activity
import android.content.Intent
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostFlagsTest {
    /**
     * The locale defaults to "en", and the ids, story and options stay fixed because these cases
     * vary only content and locale.
     */
    private fun post(content: PostTableContent, locale: String = "en", headline: String? = null) = PostTable(
        id = 1, createdAt = Date(), updatedAt = Date(), publishedAt = Date(), headline = headline,
        options = PostTable.Options(showAuthor = true, showComments = true, showReactions = true),
        story = PostTable.Story(2, "Story"), author = null, content = content, comments = emptyList(),
        commentsCount = 0, locale = locale, version = "1",
    )

    /**
     * Builds a gallery page holding one image at url, with its second field null.
     */
    private fun page(url: String) = PostTableContent.Gallery.Page(PostTableMedia.Image("h", url = url), null)

    @Test
    fun onlyPostsInAnotherLanguageWithTextAreTranslated() {
        // Cases: German text can be translated, en-GB text cannot (a region alone does not make it
        // another language here), whitespace-only text cannot, and a German thread post can.
        assertTrue(post(PostTableContent.Text(null, "Hallo", null), locale = "de").isTranslationEnabled())
        assertFalse(post(PostTableContent.Text(null, "Hello", null), locale = "en-GB").isTranslationEnabled)
        assertFalse(isTranslationEnabled(post(PostTableContent.Text(null, " ", null), locale = "de")))
        assertTrue(post(PostTableContent.Thread(null, "Frage"), locale = "de").isTranslationEnabled())
    }

    @Test
    fun singleImagesAreSharedAndForwardedButAudioIsNot() {
        // A gallery with exactly one page counts as a single image, while two pages make an album
        // that, like audio, can be neither shared nor forwarded.
        val single = post(PostTableContent.Gallery(null, null, null, listOf(page("https://x.test/1.png"))))
        val album = post(PostTableContent.Gallery(null, null, null, listOf(page("https://x.test/1.png"), page("https://x.test/2.png"))))
        val audio = post(PostTableContent.Audio(null, null, null, null, null, null))
        assertTrue(single.isSharingEnabled() && single.isForwardingEnabled())
        assertFalse(album.isSharingEnabled() || album.isForwardingEnabled())
        assertFalse(audio.isSharingEnabled() || audio.isForwardingEnabled())
    }

    @Test
    fun sharingAPostOffersItsAddress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareUtil.share(activity, post(PostTableContent.Gallery(null, null, null, listOf(page("https://x.test/1.png")))))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent under EXTRA_INTENT, and that intent carries the
        // single image's address as its text.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://x.test/1.png", send.getStringExtra(Intent.EXTRA_TEXT))

        // For an audio post share starts nothing, so no further activity is recorded and the
        // result is null.
        ShareUtil.share(activity, post(PostTableContent.Audio(null, null, null, null, null, null)))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
