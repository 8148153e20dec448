/*
 * Helpers that fill the views of a message row: the author header, the message body with its time
 * and reactions, and one attachment card. Each attachment helper empties its container, inflates
 * its include layout attached to it, binds the post through the matching AttachmentBinding and
 * makes the card's root call back with the post.
 */
package io.brasarel.app.ui.chat.cells

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.cell.CellVH
import io.brasarel.app.databinding.IncludeAttachmentArticleBinding
import io.brasarel.app.databinding.IncludeAttachmentGalleryBinding
import io.brasarel.app.databinding.IncludeAttachmentTextBinding
import io.brasarel.app.databinding.IncludeMessageSmilesBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.loadUserAvatar
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.entity.Post
import io.kit.base.DateUtil
import java.util.Date

/** Picks a cell: the item, its position and a lookup of the other items. */
typealias CellKey = (MessageCell, Int, (Int) -> MessageCell) -> Boolean

/** Binds a cell's item into its layout's binding. */
typealias CellBinding<B, T> = (B, CellVH, T, Int, List<Any>) -> Unit

/** The author's avatar and name, shown only when [showUser]; both open the author. */
fun ImageView.bindAuthor(name: TextView, author: Member, showUser: Boolean, setOnUserClick: (Member) -> Unit) {
    // showUser only decides visibility; the avatar, the name and both listeners are set either
    // way.
    loadUserAvatar(author.name, author.avatar)
    name.text = author.name
    isVisible = showUser
    name.isVisible = showUser
    setOnClickListener { setOnUserClick(author) }
    name.setOnClickListener { setOnUserClick(author) }
}

/** The message text (gone when blank), its time and its reactions. */
fun View.bindMessage(
    textView: TextView, published: TextView, reactions: IncludeMessageSmilesBinding,
    charSequence: CharSequence, created: Date, messageReactions: Message.Reactions,
) {
    textView.text = charSequence
    // isNotBlank also hides a text made only of spaces or line breaks, such as "  ".
    textView.isVisible = charSequence.isNotBlank()
    // Hours in 24-hour form and minutes, such as 14:05; the date itself is not shown here.
    published.text = DateUtil.format(created, "HH:mm")
    // The six counts go to bind by position, so this order must match what bind expects.
    with(messageReactions) { reactions.bind(like, love, haha, wow, sad, angry, true) }
}

fun View.bindEditorial(container: ViewGroup, item: Post.Text, onItemClick: (Post.Text) -> Unit) {
    // Without this a rebound row would gain a second card, since inflate with true adds the new
    // view to the container.
    container.removeAllViews()
    val binding = IncludeAttachmentTextBinding.inflate(container.li, container, true)
    AttachmentBinding.TextBinding(binding).bind(item)
    binding.root.setOnClickListener { onItemClick(item) }
}

/**
 * The same steps as bindEditorial; the tap hands false as the callback's second value.
 */
fun View.bindArticle(container: ViewGroup, item: Post.Article, onItemClick: (Post.Article, Boolean) -> Unit) {
    container.removeAllViews()
    val binding = IncludeAttachmentArticleBinding.inflate(container.li, container, true)
    AttachmentBinding.ArticleBinding(binding).bind(item)
    binding.root.setOnClickListener { onItemClick(item, false) }
}

fun View.bindGallery(container: ViewGroup, item: Post.Gallery, onItemClick: (Post.Gallery, Boolean) -> Unit) {
    container.removeAllViews()
    val binding = IncludeAttachmentGalleryBinding.inflate(container.li, container, true)
    AttachmentBinding.GalleryBinding(binding).bind(item)
    binding.root.setOnClickListener { onItemClick(item, false) }
}

/** Received once the other side has seen the message, sent before. */
fun ImageView.bindReadStatus(isSeen: Boolean) =
    setImageResource(if (isSeen) R.drawable.msg_status_received else R.drawable.msg_status_sent)
