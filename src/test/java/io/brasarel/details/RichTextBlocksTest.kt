/*
 * Loads the blocks of rich text post 108 in @Before, after FromLauncher.signedIn(), by waiting on
 * GetRichTextUseCase's flow for its first Success. RichTextAdapter then receives the blocks, and
 * one holder is created and bound per position with the view type the adapter reports. The test
 * expects eleven holders in a fixed order by class name. It then checks the non-blank texts each
 * holder's view tree shows, gathered depth-first in child order.
 */
package io.brasarel.details

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import io.brasarel.app.BrasarelApp
import io.brasarel.app.FromLauncher
import io.brasarel.details.richtext.adapter.RichTextAdapter
import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.domain.usecases.posts.GetRichTextUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A rich-text post renders block by block, each kind in its own cell. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class RichTextBlocksTest {
    private lateinit var blocks: List<RichText.Block>
    private lateinit var app: FromLauncher

    @Before
    fun start() {
        // The signed-in launch also supplies the activity used as the context of the parent
        // FrameLayout.
        app = FromLauncher.signedIn()
        // The use case comes from Koin's global container rather than being built here.
        val useCase = get<GetRichTextUseCase>(GetRichTextUseCase::class.java)
        // first with a predicate skips any non-Success emission and throws NoSuchElementException
        // if the flow ends without one; the cast exposes data.
        blocks = runBlocking { useCase(1, 108).first { it is DataResponse.Success } as DataResponse.Success }.data.blocks
    }

    /**
     * A TextView yields its text unless blank, a ViewGroup yields its children's texts in order,
     * and other views yield nothing; for example, a table row's cells come out left to right.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun everyBlockKindHasItsOwnCellWithItsContent() {
        val parent = FrameLayout(app.activity)
        val adapter = RichTextAdapter()
        adapter.submitData(blocks)
        // A fresh holder per position, with no recycling, so binding one cell cannot affect
        // another.
        val cells = blocks.indices.map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        // Holders are compared by simple class name in block order, so a reordered block list or a
        // wrong view type fails here.
        assertEquals(listOf("Header", "Paragraph", "List", "CheckList", "Quote", "Delimeter", "Gallery", "Code", "CallOut",
            "EmbeddedLink", "Table").map { it + "ViewHolder" }, cells.map { it.javaClass.simpleName })
        val content = cells.map { texts(it.itemView) }
        assertEquals(listOf("The plan"), content[0])
        assertEquals(listOf("Work started three years ago."), content[1])
        assertTrue(content[2].containsAll(listOf("Foundations", "Deck", "Steel")))
        assertTrue(content[3].containsAll(listOf("Tested", "Painted")))
        assertTrue(content[4].containsAll(listOf("It was worth it.", "The mayor")))
        // Index 7 is the code block; the delimiter, gallery and callout cells at 5, 6 and 8 have
        // no text checks.
        assertEquals(listOf("length = 420 m"), content[7])
        assertTrue(content[9].containsAll(listOf("The bridge", "https://news.brasarel.example/bridge")))
        // Table cells read header row first, then each data row left to right.
        assertEquals(listOf("Part", "Length", "Deck", "420 m", "Ramp", "60 m"), content[10])
    }
}
