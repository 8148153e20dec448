package io.brasarel.messaging.ui.adapter.vh.attachments

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import io.brasarel.messaging.ui.adapter.events.ClickEvent
import io.brasarel.messaging.ui.models.MessageContent

/** Shows a message's attachment of kind [T] inside the bubble's attachment container. */
abstract class AttachmentDelegate<T>(protected val container: ViewGroup) {
    private var onClick: (ClickEvent) -> Unit = {}

    abstract fun bind(content: T)

    fun setClick(listener: (ClickEvent) -> Unit) {
        onClick = listener
    }

    protected fun click(event: ClickEvent) = onClick(event)
}

/** A plain text message: no attachment, so the container is gone. */
class TextDelegate(container: ViewGroup) : AttachmentDelegate<MessageContent.Text>(container) {
    override fun bind(content: MessageContent.Text) {
        container.isVisible = false
    }
}

/** An attachment whose post has not arrived yet: a spinner. */
class LoadingDelegate(container: ViewGroup) : AttachmentDelegate<MessageContent.Loading>(container) {
    init {
        container.addView(ProgressBar(container.context))
    }

    override fun bind(content: MessageContent.Loading) {
        container.isVisible = true
    }
}

/** Audio attachments carry nothing to show in a bubble. */
class AudioDelegate(container: ViewGroup) : AttachmentDelegate<MessageContent.Audio>(container) {
    override fun bind(content: MessageContent.Audio) {
        container.isVisible = false
    }
}

/** PDF attachments carry nothing to show in a bubble. */
class PdfDelegate(container: ViewGroup) : AttachmentDelegate<MessageContent.Pdf>(container) {
    override fun bind(content: MessageContent.Pdf) {
        container.isVisible = false
    }
}
