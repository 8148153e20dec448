package io.brasarel.img_viewer.ui

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.app.v2.presentation.ui.screen
import iot.tchop.img_viewer.api.ImageItem
import iot.tchop.img_viewer.api.ImageViewer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The full-screen image viewer, opened through the app's graph, pages through its images. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
    @Before
    fun start() {
        startKoin { modules(IvModule) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theViewerOpensAtTheGivenImageNamesItAndPages() {
        val host = openInAppGraph(R.id.iv_navigation, ImageViewerFragmentArgs(arrayOf(ImageItem("https://x.test/0.png")), 0).toBundle())
        val first = host.screen
        ImageViewer().addImages(listOf("https://x.test/1.png", "https://x.test/2.png", "https://x.test/3.png"))
            .setStartIndex(1).navigate(first.requireView())
        idleUntil { host.screen !== first }
        val view = host.screen.requireView()
        val title = view.findViewById<TextView>(R.id.title)
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        idleUntil { pager.currentItem == 1 }
        assertEquals("Image 2 of 3", title.text.toString())
        assertEquals(3, pager.adapter!!.itemCount)

        pager.setCurrentItem(2, false)
        idleUntil { title.text.toString() == "Image 3 of 3" }

        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { host.screen === first }
    }
}
