/*
 * Checks that an adapter built with Cycler.adapter picks, for each item, the registered cell whose
 * conforms accepts it, binds the item through that cell and routes clicks to its onPress. An item
 * that no cell accepts makes the view type lookup throw.
 */
package com.evtaza.cycler

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CyclerAdapterTest {
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext())
    private val pressed = ArrayList<Any>()

    private val adapter = Cycler.adapter<Any> {
        it.register(Cycler.cell<String>(android.R.layout.simple_list_item_1) {
            conforms { o -> o is String }
            bind { s -> (containerView as TextView).text = "text $s" }
            onPress { _, s -> pressed.add(s) }
        })
        it.register(Cycler.cell<Int>(android.R.layout.simple_list_item_1) {
            conforms { o -> o is Int }
            bind { n -> (containerView as TextView).text = "number $n" }
        })
    }

    /**
     * Creates a new holder on every call, so two calls for the same position give two separate
     * views.
     */
    private fun bound(position: Int): CellVH {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }

    @Test
    fun eachItemIsShownByTheDelegateThatConformsToIt() {
        adapter.setItems(listOf("a", 1, "b", 2))
        assertEquals(4, adapter.itemCount)
        assertEquals("text b", (bound(2).itemView as TextView).text)
        assertEquals("number 2", (bound(3).itemView as TextView).text)

        // Only the String cell has onPress, so a click at position 2 records exactly the item "b".
        bound(2).itemView.performClick()
        assertEquals(listOf<Any>("b"), pressed)
    }

    @Test(expected = IllegalStateException::class)
    fun anItemNoDelegateTakesFails() {
        // 1.5 is a Double, which neither conforms check accepts.
        adapter.setItems(listOf(1.5))
        adapter.getItemViewType(0)
    }
}
