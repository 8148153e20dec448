package io.brasarel.details

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.brasarel.app.v2.presentation.ui.DetailsKoin
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.app.v2.presentation.ui.screen
import io.brasarel.details.richtext.adapter.RichTextAdapter
import io.brasarel.img_viewer.ui.ImageViewerFragment
import io.brasarel.img_viewer.ui.ImageViewerFragmentArgs
import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.domain.usecases.posts.GetRichTextUseCase
import iot.tchop.img_viewer.api.ImageItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** A rich-text post renders block by block, and its gallery opens the full-screen image viewer. */
@RunWith(RobolectricTestRunner::class)
class RichTextBlocksTest {
    private lateinit var blocks: List<RichText.Block>

    @Before
    fun start() {
        DetailsKoin.start()
        val useCase = get<GetRichTextUseCase>(GetRichTextUseCase::class.java)
        blocks = runBlocking { useCase(1, 108).first { it is DataResponse.Success } as DataResponse.Success }.data.blocks
    }

    @After
    fun stop() = DetailsKoin.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun everyBlockKindHasItsOwnCellWithItsContent() {
        val host = openInAppGraph(R.id.iv_navigation, ImageViewerFragmentArgs(arrayOf(ImageItem("https://x.test/0.png")), 0).toBundle())
        val parent = FrameLayout(host.requireContext())
        val adapter = RichTextAdapter()
        adapter.submitData(blocks)
        val cells = blocks.indices.map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(listOf("Header", "Paragraph", "List", "CheckList", "Quote", "Delimeter", "Gallery", "Code", "CallOut",
            "EmbeddedLink", "Table").map { it + "ViewHolder" }, cells.map { it.javaClass.simpleName })
        val content = cells.map { texts(it.itemView) }
        assertEquals(listOf("The plan"), content[0])
        assertEquals(listOf("Work started three years ago."), content[1])
        assertTrue(content[2].containsAll(listOf("Foundations", "Deck", "Steel")))
        assertTrue(content[3].containsAll(listOf("Tested", "Painted")))
        assertTrue(content[4].containsAll(listOf("It was worth it.", "The mayor")))
        assertEquals(listOf("length = 420 m"), content[7])
        assertTrue(content[9].containsAll(listOf("The bridge", "https://news.brasarel.example/bridge")))
        assertEquals(listOf("Part", "Length", "Deck", "420 m", "Ramp", "60 m"), content[10])

        // The gallery cell, shown in the app's navigation, opens the viewer on its image.
        val gallery = cells[6].itemView
        Navigation.setViewNavController(gallery, host.navController)
        (host.requireActivity().findViewById<ViewGroup>(android.R.id.content)).addView(gallery)
        val images = gallery.findViewById<ViewPager2>(R.id.images).getChildAt(0) as RecyclerView
        idleUntil { images.childCount > 0 }
        val before = host.screen
        images.getChildAt(0).performClick()
        idleUntil { host.screen !== before }
        val viewer = host.screen as ImageViewerFragment
        assertEquals(listOf(ImageItem(blocks.filterIsInstance<RichText.Block.Gallery>().single().images.single().url)),
            viewer.requireArguments().getParcelableArray("images")!!.toList())
    }
}
