/*
 * View holder for an incoming message. It inflates its own layout and creates an attachment
 * delegate inside the attachment container. bind fills in the sender's name, avatar, HTML text
 * with links and the attachment content, and wires taps on the name and avatar to the sender's
 * profile. setState hides the avatar but keeps its space, and removes the name entirely when it is
 * not shown.
 */
package io.brasarel.messaging.ui.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import io.kit.base.LinkUtil
import io.brasarel.messaging.ui.adapter.UserMessageVH
import io.brasarel.messaging.ui.adapter.vh.attachments.AttachmentDelegate
import io.brasarel.messaging.ui.databinding.MsgItemInMessageBinding
import io.brasarel.messaging.ui.databinding.MsgReactionsBinding
import io.brasarel.messaging.ui.li
import io.brasarel.messaging.ui.loadUserAvatar
import io.brasarel.messaging.ui.models.Item
import io.brasarel.messaging.ui.models.MessageContent
import io.brasarel.messaging.ui.onClick
import io.brasarel.navigation.Deeplinks

class InTextMessageVH<T : MessageContent>(
    parent: ViewGroup,
    factory: (ViewGroup) -> AttachmentDelegate<T>
) : UserMessageVH<T, MsgItemInMessageBinding>(
    MsgItemInMessageBinding.inflate(
        parent.li,
        parent,
        false
    )
) {

    /**
     * Created once per holder from the supplied factory and reused on every bind.
     */
    private val delegate = factory(binding.attachmentContainer)

    private val publishedAt: TextView = binding.published

    @Suppress("LeakingThis")
    override val reactions: MsgReactionsBinding = binding.reactions

    init {
        // The listener is set in init rather than in bind, so rebinding never replaces it.
        // Delegate clicks are forwarded to the inherited click handler.
        delegate.setClick {
            click(it)
        }
    }

    override fun bind(message: Item.Message, content: T) {
        binding.userName.setText(message.createdBy.name)
        binding.userAvatar.loadUserAvatar(
            message.createdBy.name,
            message.createdBy.avatar,
        )

        // fromHtml runs only when the message text is non-null. Link handling is then applied to
        // whatever text was set.
        binding.text.setText(message.message?.fromHtml(), true)
        LinkUtil.applyAll(binding.text)
        binding.text.onClick { // no-op handler
        }

        delegate.bind(content)

        // Listeners are reassigned on every bind so they capture the current message's sender, not
        // one from a recycled earlier bind.
        val navToUser: (Long) -> Unit = { userId ->
            itemView.findNavController().navigate(Deeplinks.Users.Profile(userId))
        }

        binding.userName.setOnClickListener {
            navToUser(message.createdBy.id)
        }

        binding.userAvatar.setOnClickListener {
            navToUser(message.createdBy.id)
        }
    }

    override fun getPublishedAt(): TextView = publishedAt

    override fun setState(showName: Boolean, showAvatar: Boolean) {
        // INVISIBLE keeps the avatar's layout space, whereas GONE on the name removes its space.
        binding.userAvatar.visibility = when (showAvatar) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }

        binding.userName.visibility = when (showName) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
