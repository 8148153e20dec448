/*
 * Builds detail view models through Koin with (storyId, chatId, postId) parameters, using -1 for
 * an absent story or chat, and reads their flows with await. The first test checks where the
 * article view model takes its post from. The second checks which images and captions the gallery
 * viewer model lists for an image post, a PDF post and an article.
 */
package io.brasarel.app.v2.presentation.ui.previews

import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.app.v2.presentation.ui.await
import io.brasarel.app.v2.presentation.ui.previews.article.ArticleDetailViewModel
import io.brasarel.app.v2.ui.previews.gallery.GalleryViewerModel
import io.brasarel.sdk.data.repo.ContentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail screens' shared rules: where the post comes from, and the gallery of each media post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class PostDetailsViewModelTest {
    private lateinit var repo: ContentRepository

    @Before
    fun start() {
        FromLauncher.signedIn()
        repo = get(ContentRepository::class.java)
    }

    /**
     * The reified type lets the caller name the view model class, and the three ids are passed in
     * the order the detail view models take them.
     */
    private inline fun <reified T : Any> open(storyId: Long, chatId: Long, postId: Long): T =
        get(T::class.java, null) { parametersOf(storyId, chatId, postId) }

    @Test
    fun withoutAStoryThePostIsTheChatsAttachmentAndWithNeitherThereIsNone() {
        // With story -1 and chat 401, post 501 is read as the chat's attachment.
        val attachment = open<ArticleDetailViewModel>(-1, 401, 501)
        assertEquals("Shared into the chat", attachment.post.await { it != null }!!.headline)
        val article = open<ArticleDetailViewModel>(1, -1, 101)
        article.post.await { it != null }
        // The tracking ID is read after the post has loaded and must start with http.
        assertTrue(article.trackingID!!.startsWith("http"))
        // With both story and chat at -1, the first emission is already null.
        assertNull(runBlocking { open<ArticleDetailViewModel>(-1, -1, 501).post.first() })
    }

    @Test
    fun theGalleryViewerShowsEachMediaPostsImagesWithTheirCaptionsTranslatedWhenShown() {
        val gallery = open<GalleryViewerModel>(1, -1, 104)
        assertEquals(listOf("Morning", "Noon", "Evening"), gallery.gallery.await().map { it.caption })
        // translate takes the loaded post, then the gallery is awaited again until every caption
        // starts with a bracket, and the last caption still ends with its original text.
        gallery.translate(gallery.post.await())
        val translated = gallery.gallery.await { images -> images.all { it.caption!!.startsWith("[") } }
        assertTrue(translated[2].caption!!.endsWith("Evening"))

        // A PDF post gives a single image, its seeded preview, together with its caption.
        val pdf = open<GalleryViewerModel>(1, -1, 107).gallery.await().single()
        assertTrue(pdf.image.endsWith("/media/seed/107.png"))
        assertEquals("Annual report 2023", pdf.caption)
        // Article post 101 gives an empty gallery.
        assertEquals(emptyList<GalleryViewerModel.Image>(), open<GalleryViewerModel>(1, -1, 101).gallery.await())
    }
}
