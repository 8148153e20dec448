package io.brasarel.messaging.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.kit.base.DateUtil
import io.brasarel.messaging.ui.adapter.events.ClickEvent
import io.brasarel.messaging.ui.databinding.MsgReactionsBinding
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.MessageContent

/** A row of the message list; clicks go to the listener the adapter sets while it is attached. */
abstract class MessageVH<I, out B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    private var onClick: (ClickEvent) -> Unit = {}

    abstract fun bind(item: I)

    fun setClick(listener: (ClickEvent) -> Unit) {
        onClick = listener
    }

    fun click(event: ClickEvent) = onClick(event)
}

/**
 * A message bubble with a [T] attachment: the time, the reactions strip and a long press, which
 * reports where the bubble was pressed.
 */
abstract class UserMessageVH<T : MessageContent, out B : ViewBinding>(binding: B) : MessageVH<Item, B>(binding) {
    abstract val reactions: MsgReactionsBinding

    abstract fun bind(message: Item.Message, content: T)

    abstract fun getPublishedAt(): TextView

    abstract fun setState(showName: Boolean, showAvatar: Boolean)

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Item) {
        val message = item as Item.Message
        bind(message, message.content as T)
        getPublishedAt().text = DateUtil.format(message.createdAt, "HH:mm")
        reactions.show(message.reactions)
        itemView.setOnLongClickListener { view ->
            val at = IntArray(2).also(view::getLocationOnScreen)
            click(ClickEvent.LongClick(view, message.id, message.self, at[0], at[1]))
            true
        }
    }
}
