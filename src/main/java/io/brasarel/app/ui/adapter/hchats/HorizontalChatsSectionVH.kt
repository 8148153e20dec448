/*
 * Feed cell holding a horizontal strip of chats built on HorizontalChatAdapter, plus a "see all"
 * control. Taps on a chat and on "see all" go to the delegate. bind feeds the section's chats to
 * the inner adapter and hides the whole cell when there are none.
 */
package io.brasarel.app.ui.adapter.hchats

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiHorizontalChatsBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.sdk.data.db.dto.FeedSectionDto

class HorizontalChatsSectionVH(
    private val binding: LiHorizontalChatsBinding,
) : NewsCell(binding) {
    /**
     * The adapter is created, attached and given a horizontal, non-reversed layout once, when the
     * holder is built. The lambda reads delegate at tap time, so a delegate set later is still
     * used.
     */
    private val adapter: HorizontalChatAdapter =
        HorizontalChatAdapter { chatId -> delegate?.onChatClick(chatId) }
            .also { it: HorizontalChatAdapter ->
                binding.promoChats.adapter = it
                binding.promoChats.layoutManager = LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }

    init {
        binding.promoSeeAll.setOnClickListener { delegate?.onPublicChatsClick() }
    }

    override fun bind(o: Any?) {
        // Anything other than a FeedSectionDto is ignored and leaves the previous content in
        // place.
        val item = (o as? FeedSectionDto) ?: return

        // A null chat list is treated as empty, so the inner list is cleared and the cell is set
        // to GONE.
        val items = item.chats ?: emptyList()
        adapter.submitData(items)
        binding.root.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
