/*
 * Binds one thread post in the horizontal story list: topic, relative publish time, read-state
 * dimming, and navigation to the thread on tap.
 */
package io.brasarel.app.ui.adapter.hstory

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.DateUtil
import io.brasarel.app.databinding.LiHorizontalThreadBinding
import io.brasarel.app.ui.adapter.util.isRead
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTableContent

class HorizontalThreadVH(
    private val binding: LiHorizontalThreadBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(post: PostEntity) = with(binding) {
        val publishedAt = post.post.publishedAt
        // This holder is only created for TYPE_THREAD rows, and the adapter gives that type only
        // to Thread content, so this cast relies on that routing.
        val content = (post.post.content as PostTableContent.Thread)

        // If the thread has no title, the post's headline is shown instead.
        threadTopic.text = content.title ?: post.post.headline
        published.text = DateUtil.formatDateDifference(itemView.context, publishedAt)

        itemView.setOnClickListener {
            // Brasarel.activeChannel is read at tap time, not at bind time.
            itemView.findNavController().navigate(
                Deeplinks.Posts.Thread(
                    chatId = Brasarel.activeChannel,
                    itemId = post.post.story.id,
                    postId = post.post.id
                )
            )
        }

        // Posts already read are drawn at 70% opacity; all others are fully opaque.
        root.alpha = if (post.isRead()) 0.7f else 1.0f
    }
}
