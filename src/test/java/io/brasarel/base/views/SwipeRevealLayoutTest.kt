/*
 * Builds a swipe row with a 100 px action view under a full-width main view, laid out at 400 by
 * 50, and checks open and close without animation. Opening slides the main view left by the action
 * width, and the listener receives offsets 1 then 0. ViewBinderHelper with open-only-one set
 * closes a row when another opens and keeps open state per bound id, not per view.
 */
package io.brasarel.base.views

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeRevealLayoutTest {
    private fun row() = SwipeRevealLayout(ApplicationProvider.getApplicationContext()).apply {
        // The action view is child 0 and the main view is child 1, which is the one the test
        // reads.
        addView(View(context), ViewGroup.LayoutParams(100, 50))
        addView(View(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50))
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 50)
    }

    @Test
    fun openingSlidesTheMainViewOverTheActions() {
        val row = row()
        val slides = ArrayList<Float>()
        row.setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
            override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) { slides.add(slideOffset) }
        })
        row.open(false)
        assertTrue(row.isOpened)
        // The action view is 100 px wide, so the main view's left edge moves from 0 to -100.
        assertEquals(-100, row.getChildAt(1).left)
        row.close(false)
        assertFalse(row.isOpened)
        assertEquals(listOf(1f, 0f), slides)
    }

    @Test
    fun onlyOneRowStaysOpenAndRecycledRowsKeepTheirItemsState() {
        val helper = ViewBinderHelper().apply { setOpenOnlyOne(true) }
        val a = row()
        val b = row()
        // The strings "1" and "2" are the keys under which the helper keeps each item's open
        // state.
        helper.bind(a, "1")
        helper.bind(b, "2")
        a.open(false)
        b.open(false)
        assertFalse(a.isOpened)
        assertTrue(b.isOpened)

        // Rebinding view a to item "2" gives it that item's open state, as a recycled list row
        // would get.
        helper.bind(a, "2")
        assertTrue(a.isOpened)
        helper.bind(a, "1")
        assertFalse(a.isOpened)
    }
}
