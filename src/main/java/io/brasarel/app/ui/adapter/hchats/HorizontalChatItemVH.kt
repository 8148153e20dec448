/*
 * Binds one chat row: avatar, title and an access-type icon, and reports the chat's id when the
 * row is tapped.
 */
package io.brasarel.app.ui.adapter.hchats

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.kit.base.glide.textImage
import io.brasarel.app.R
import io.brasarel.app.databinding.LiHorizontalChatsItemBinding
import io.brasarel.sdk.data.db.tables.ChatTable

class HorizontalChatItemVH(
    private val binding: LiHorizontalChatsItemBinding,
    private val onChatClick: (Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ChatTable) {
        binding.chatAvatar.apply {
            // If the chat has no image, textImage(item.title) is loaded instead; either result is
            // cropped to a circle.
            Glide.with(this)
                .load(item.image ?: textImage(item.title))
                .circleCrop()
                .into(this)
        }

        binding.chatTitle.text = item.title

        binding.chatType.setImageResource(
            when(item.accessType) {
                ChatTable.AccessType.Private, ChatTable.AccessType.PublicRead -> R.drawable.promo_ic_chat_all_read
                ChatTable.AccessType.PublicWrite -> R.drawable.promo_ic_chat_public
            }
        )

        // The listener is replaced on each bind, so a reused holder reports the chat it shows now.
        binding.root.setOnClickListener {
            onChatClick(item.chatId)
        }
    }
}
