/*
 * Flattens a two-level list of sections into the single position index a RecyclerView uses, where
 * each section is a header row followed by its subsection rows. Subclasses supply the counts, view
 * types, holder creation and binding for each section and subsection. The final overrides walk the
 * sections in order, counting one header and then its subsections until they reach the requested
 * position. The view type for each row is tagged with a SECTION or SUBSECTION flag, so
 * onCreateViewHolder can strip the flag and call the matching factory.
 */
package io.brasarel.app.ui.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class SectionsAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    final override fun getItemViewType(position: Int): Int {
        val sectionCount = getSectionCount()

        var itemIndex = 0
        // Example: with two sections holding 2 and 1 subsections, position 0 is section 0's
        // header, 1 and 2 are its subsections, 3 is section 1's header and 4 is its subsection.
        sectionsLoop@ for (sectionIndex in 0..sectionCount) {

            if (position == itemIndex++) {
                val sectionViewType = getSectionViewType(sectionIndex)
                // The subclass type is OR-ed with the flag, so subclass view types must not use
                // the 0x10000 or 0x20000 bits, or the flags could not be told apart.
                return SECTION or sectionViewType
            }

            val subsectionCount = getSubsectionCount(sectionIndex)
            for (subsectionIndex in 0 until subsectionCount) {
                if (position == itemIndex++) {
                    val subsectionViewType =
                        getSubsectionViewType(sectionIndex, subsectionIndex)
                    return SUBSECTION or subsectionViewType
                }
            }
        } // sections loop

        throw IllegalStateException("unknown view type")
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The SECTION bit is tested first, and masking it out with inv() gives back the subclass's
        // own type, so 0x10003 becomes 3.
        if(SECTION and viewType != 0) {
            val sectionViewType = viewType and SECTION.inv()
            return onCreateSectionViewHolder(parent, sectionViewType)
        }

        if(SUBSECTION and viewType != 0) {
            val subsectionViewType = viewType and SUBSECTION.inv()
            return onCreateSubsectionViewHolder(parent, subsectionViewType)
        }

        throw IllegalStateException("unknown view type")
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        val sectionCount = getSectionCount()

        var itemIndex = 0
        sectionsLoop@ for (sectionIndex in 0..sectionCount) {

            if (position == itemIndex++) {
                onBindSectionViewHolder(holder, sectionIndex)
                return
            }

            val subsectionCount = getSubsectionCount(sectionIndex)
            for (subsectionIndex in 0 until subsectionCount) {
                if (position == itemIndex++) {
                    onBindSubsectionViewHolder(holder, sectionIndex, subsectionIndex)
                    return
                }
            }
        } // sections loop

        return
    }

    final override fun getItemCount(): Int {
        val sectionCount = getSectionCount()

        // This matches the positions walked above: one header row per section plus one row per
        // subsection. For example, 2 sections with 2 and 1 subsections give 2 + 2 + 1 = 5 rows.
        var itemCount = sectionCount // each section has header
        for (sectionIndex in 0 until sectionCount) {
            val subsectionCount = getSubsectionCount(sectionIndex)
            itemCount += subsectionCount   // each subsection is item
        }

        return itemCount
    }

    companion object {
        // flags for stored viewtype
        const val SECTION = 0x10000
        const val SUBSECTION = 0x20000
    }

    abstract fun getSectionCount(): Int
    abstract fun getSubsectionCount(sectionIndex: Int): Int
    abstract fun getSectionViewType(sectionIndex: Int): Int
    abstract fun getSubsectionViewType(sectionIndex: Int, subsectionIndex: Int): Int

    abstract fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onCreateSubsectionViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindSectionViewHolder(holder: VH, sectionIndex: Int)
    abstract fun onBindSubsectionViewHolder(holder: VH, sectionIndex: Int, subsectionIndex: Int)
}
