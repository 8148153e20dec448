/*
 * Shows paged chat items in a RecyclerView: getItemViewType packs each item's content kind and
 * direction into an int, onCreateViewHolder turns that int back into an incoming or outgoing
 * holder built with a matching content delegate, and onBindViewHolder binds the item and then sets
 * its first/last grouping from its neighbours. Because grouping depends on neighbours, a data
 * observer rebinds the items next to any insert or removal. Holders get the click callback only
 * while attached to the window.
 */
package io.brasarel.messaging.ui.adapter

import android.util.Log
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import io.brasarel.messaging.ui.adapter.events.ClickEvent
import io.brasarel.messaging.ui.adapter.vh.DebugMessageVH
import io.brasarel.messaging.ui.adapter.vh.InTextMessageVH
import io.brasarel.messaging.ui.adapter.vh.InfoMessageVH
import io.brasarel.messaging.ui.adapter.vh.OutTextMessageVH
import io.brasarel.messaging.ui.adapter.vh.attachments.ArticleDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.AudioDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.EditorialDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.ImageDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.LoadingDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.PdfDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.RichTextDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.SocialQuoteDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.TextDelegate
import io.brasarel.messaging.ui.adapter.vh.attachments.VideoDelegate
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.MessageContent

class MsgAdapter(val onClick: (ClickEvent) -> Unit) : PagingDataAdapter<Item, MessageVH<Item, ViewBinding>>(MessageDiffer) {
    val TAG = "MsgAdapter"
    /**
     * Called only when exactly one item is inserted at position 0; does nothing until a caller
     * assigns it.
     */
    var onNewMessage: () -> Unit = {}

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                Log.d(TAG, "onItemRangeInserted() called with: positionStart = $positionStart, itemCount = $itemCount")
                // A single insert at the top gives the item that was at 0, now at 1, a new
                // neighbour at position 0, so its last flag may change and it is rebound.
                if (positionStart == 0 && itemCount == 1) {
                    notifyItemChanged(1)
                    onNewMessage()
                }
            }

            // After a removal, the item just before the gap and the item that slid into
            // positionStart have new neighbours. Example: removing position 3 from 10 items
            // rebinds positions 2 and 3; the bounds checks skip positions that no longer exist.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (positionStart > 0) notifyItemChanged(positionStart - 1)
                if (positionStart < this@MsgAdapter.itemCount) notifyItemChanged(positionStart)
            }
        })
    }

    /**
     * Out-of-range positions such as -1 or itemCount give null instead of being passed to getItem.
     */
    fun getItemAt(position: Int) = position.takeIf { it in (0 until itemCount) }?.let(::getItem)

    override fun getItemViewType(position: Int): Int {
        // Info (1) and Debug (0) stay below 16, so they never collide with the shifted message
        // types. Example: Image has index 4, giving 4 shl 4 = 64 when incoming and 4 shl 8 = 1024
        // when outgoing.
        val item = getItem(position)!!
        // Incoming message types are the content index shifted by 4 bits, outgoing ones by 8 bits
        return when (item) {
            is Item.Info -> 1
            is Item.Debug -> 0
            is Item.Message -> when (item.content) {
                is MessageContent.Text -> if (item.self) 256 else 16
                is MessageContent.Article -> if (item.self) 512 else 32
                is MessageContent.SocialQuote -> if (item.self) 768 else 48
                is MessageContent.Image -> if (item.self) 1024 else 64
                is MessageContent.Video -> if (item.self) 1280 else 80
                is MessageContent.Editorial -> if (item.self) 1792 else 112
                // Loading, Audio and Pdf are matched by equality, not by type, because they are
                // compared without is.
                MessageContent.Loading -> if (item.self) 2560 else 160
                MessageContent.Audio -> if (item.self) 1536 else 96
                MessageContent.Pdf -> if (item.self) 2048 else 128
                is MessageContent.RichText -> if (item.self) 2304 else 144
            }
        }
    }

    override fun onBindViewHolder(holder: MessageVH<Item, ViewBinding>, position: Int) {
        val item = getItem(position)!!
        holder.bind(item)
        // Grouping state is set only for messages shown in a UserMessageVH; Info and Debug holders
        // only get bind.
        if (item is Item.Message && holder is UserMessageVH<*, *>) {
            val prevItem = getPrevItem(this, position) as? Item.Message
            val nextItem = getNextItem(this, position) as? Item.Message

            // first is true unless the message at position + 1 has the same author id. A neighbour
            // that is missing or is not a message also gives true. Example: if positions 4 and 5
            // share an author, item 4 gets first = false. last does the same check with position -
            // 1.
            val first = nextItem?.createdBy?.id?.equals(item.createdBy.id) != true
            val last = prevItem?.createdBy?.id?.equals(item.createdBy.id) != true

            holder.setState(first, last)
        }
    }


    /**
     * Each number here must match a value from getItemViewType; any other value throws
     * IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVH<Item, ViewBinding> {
        return when (viewType) {
            0 -> DebugMessageVH(parent)
            1 -> InfoMessageVH(parent)

            // A delegate constructor reference is passed so the holder builds the content view for
            // that message kind.
            160 -> InTextMessageVH(parent, ::LoadingDelegate)
            144 -> InTextMessageVH(parent, ::RichTextDelegate)
            96 -> InTextMessageVH(parent, ::AudioDelegate)
            128 -> InTextMessageVH(parent, ::PdfDelegate)
            112 -> InTextMessageVH(parent, ::EditorialDelegate)
            80 -> InTextMessageVH(parent, ::VideoDelegate)
            64 -> InTextMessageVH(parent, ::ImageDelegate)
            48 -> InTextMessageVH(parent, ::SocialQuoteDelegate)
            32 -> InTextMessageVH(parent, ::ArticleDelegate)
            16 -> InTextMessageVH(parent, ::TextDelegate)

            2560 -> OutTextMessageVH(parent, ::LoadingDelegate)
            2304 -> OutTextMessageVH(parent, ::RichTextDelegate)
            1536 -> OutTextMessageVH(parent, ::AudioDelegate)
            2048 -> OutTextMessageVH(parent, ::PdfDelegate)
            1792 -> OutTextMessageVH(parent, ::EditorialDelegate)
            1280 -> OutTextMessageVH(parent, ::VideoDelegate)
            1024 -> OutTextMessageVH(parent, ::ImageDelegate)
            768 -> OutTextMessageVH(parent, ::SocialQuoteDelegate)
            512 -> OutTextMessageVH(parent, ::ArticleDelegate)
            256 -> OutTextMessageVH(parent, ::TextDelegate)
            else -> error("Unknown view type: $viewType")
        }
    }

    override fun onViewAttachedToWindow(holder: MessageVH<Item, ViewBinding>) {
        holder.setClick(onClick)
    }

    override fun onViewDetachedFromWindow(holder: MessageVH<Item, ViewBinding>) {
        // The click callback is replaced with a no-op, so a detached holder no longer forwards
        // clicks to onClick.
        holder.setClick {}
    }

    companion object {
        /**
         * Returns null at position 0 or below; getNextItem likewise returns null at the last
         * position.
         */
        fun getPrevItem(adapter: MsgAdapter, position: Int): Item? {
            return if (position <= 0) null else adapter.getItem(position - 1)
        }

        fun getNextItem(adapter: MsgAdapter, position: Int): Item? {
            return if (position + 1 >= adapter.itemCount) null else adapter.getItem(position + 1)
        }

    }
}
