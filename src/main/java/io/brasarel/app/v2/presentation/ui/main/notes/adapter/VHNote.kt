/*
 * Base row holder; each subclass renders one NoteSection kind through bind.
 */
package io.brasarel.app.v2.presentation.ui.main.notes.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class VHNote(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(note: NoteSection)
}
