package io.brasarel.messaging.ui.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.brasarel.messaging.ui.R
import io.brasarel.messaging.ui.adapter.MessageVH
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.models.Item
import io.brasarel.sdk.pretty

/** A centred line telling what happened in the chat, e.g. who joined. */
class InfoMessageVH(parent: ViewGroup) : MessageVH<Item, ViewBinding>(inflate(parent, R.layout.li_message_info)) {
    override fun bind(item: Item) {
        itemView.findViewById<TextView>(R.id.text).text = (item as Item.Info).text
    }
}

/** A message of a kind the list does not know, shown as its fields. */
class DebugMessageVH(parent: ViewGroup) : MessageVH<Item, ViewBinding>(inflate(parent, R.layout.li_debug)) {
    override fun bind(item: Item) {
        itemView.findViewById<TextView>(R.id.text).text = pretty((item as? Item.Debug)?.value ?: item)
    }
}

private fun inflate(parent: ViewGroup, layout: Int): ViewBinding {
    val view: View = parent.li.inflate(layout, parent, false)
    return ViewBinding { view }
}
