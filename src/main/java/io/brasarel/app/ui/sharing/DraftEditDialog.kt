/*
 * A dialog to edit and publish a draft. show hands the draft, the PublishMode and an error
 * callback straight to a new instance; onViewCreated fills the fields, loads the allowed
 * destinations into a radio group in the background, and the publish button edits the draft and
 * uploads it through PostUploadService. A single channel gives its preset destination alone when
 * that forbids change, else the stories of its channel; all channels give every channel's editable
 * stories plus, when chats are enabled, chats with Admin or Member access. Every dismissal
 * finishes a hosting SharingActivity.
 */
package io.brasarel.app.ui.sharing

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import io.brasarel.app.R
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.canEditStory
import io.brasarel.sdk.model.sharing.Destination
import io.brasarel.sdk.net.apis.PostUploadService
import io.brasarel.sdk.sharing.drafts.ArticleDraft
import io.brasarel.sdk.sharing.drafts.Draft
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.sdk.sharing.drafts.SocialDraft
import io.brasarel.sdk.sharing.drafts.TextDraft
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Edits a draft's comment and text, lets the user pick the story or chat that [PublishMode]
 * allows, and publishes it through PostUploadService.
 */
class DraftEditDialog : DialogFragment(R.layout.dialog_draft_edit), KoinComponent {
    private val repo by inject<ContentRepository>()
    private val chats by inject<ChatRepository>()
    /**
     * Set only by show and not kept in arguments, so an instance made without show has no draft
     * and closes in onViewCreated.
     */
    private var draft: Draft? = null
    private var publishMode: PublishMode = PublishMode.AllChannels(false)
    private var onError: (Throwable) -> Unit = {}

    internal var destinations: List<Destination> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val draft = draft ?: return dismiss()
        val comment = view.findViewById<EditText>(R.id.draftComment)
        val text = view.findViewById<EditText>(R.id.draftText)
        val picker = view.findViewById<RadioGroup>(R.id.draftDestinations)
        val publish = view.findViewById<Button>(R.id.draftPublish)
        // Text and media drafts show their text, article and social drafts their url.
        text.setText(
            when (draft) {
                is TextDraft -> draft.text
                is MediaDraft -> draft.text
                is ArticleDraft -> draft.url
                is SocialDraft -> draft.url
            }
        )
        // Only text and media drafts take an edited text; edited keeps the others' text unchanged.
        text.isEnabled = draft is TextDraft || draft is MediaDraft
        // Stays off until the destinations are loaded and the list is not empty.
        publish.isEnabled = false
        // Hidden only for a single channel whose mode has withDestination false.
        picker.isVisible = publishMode.let { it !is PublishMode.SingleChannel || it.withDestination }

        lifecycleScope.launch {
            // On failure onError gets the error and the dialog closes, which also finishes a
            // SharingActivity.
            destinations = runCatching { destinationsOf(publishMode) }.getOrElse { onError(it); return@launch dismiss() }
            destinations.forEachIndexed { index, destination ->
                picker.addView(RadioButton(requireContext()).apply {
                    id = View.generateViewId()
                    // The tag is the destination's index, read back when publishing.
                    tag = index
                    this.text = destination.title
                })
            }
            // The first option is checked in advance; an empty list checks nothing.
            picker.getChildAt(0)?.let { picker.check(it.id) }
            publish.isEnabled = destinations.isNotEmpty()
        }

        publish.setOnClickListener {
            // With nothing checked, the tap does nothing.
            val destination = picker.findViewById<View>(picker.checkedRadioButtonId)?.let { destinations[it.tag as Int] }
                ?: return@setOnClickListener
            // Turned off so a second tap can't start another upload while this one runs.
            publish.isEnabled = false
            // A blank comment becomes null.
            val edited = draft.edited(comment.text.toString().ifBlank { null }, text.text.toString())
            lifecycleScope.launch {
                runCatching { PostUploadService().uploadPost(edited, destination, text.text.toString(), true) }
                    .onFailure(onError)
                dismiss()
            }
        }
    }

    /** The stories the user may publish into, then the chats the user may write in. */
    internal suspend fun destinationsOf(mode: PublishMode): List<Destination> = when (mode) {
        is PublishMode.SingleChannel -> mode.destination?.takeIf { it.forbidChange }?.let(::listOf) ?: storiesOf(listOf(mode.channel))
        is PublishMode.AllChannels -> storiesOf(repo.getChannels().map { it.id }) + if (!mode.chatEnabled) emptyList() else
            chats.loadChats().first.filter { it.access == Chat.Access.Admin || it.access == Chat.Access.Member }
                .map { Destination(it.id, Destination.Type.Chat, it.name) }
    }

    private suspend fun storiesOf(channelIds: List<Long>): List<Destination> {
        val channels = repo.getChannels()
        return channelIds.flatMap { id ->
            val channel = channels.find { it.id == id } ?: return@flatMap emptyList()
            // Only the stories in the first emission of the channel's story flow that the channel
            // allows editing; a channel id missing from getChannels adds nothing.
            repo.observeStories(id).first().filter { channel.canEditStory(it.id) }
                .map { Destination(it.id, Destination.Type.Story, it.title) }
        }
    }

    /**
     * Article and social drafts keep their url; only their comment changes.
     */
    private fun Draft.edited(comment: String?, text: String): Draft = when (this) {
        is TextDraft -> copy(comment = comment, text = text)
        is MediaDraft -> copy(comment = comment, text = text)
        is ArticleDraft -> copy(comment = comment)
        is SocialDraft -> copy(comment = comment)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A share into the app ends with its editor.
        (activity as? SharingActivity)?.finish()
    }

    companion object {
        fun show(activity: FragmentActivity, draft: Draft, publishMode: PublishMode, onError: (Throwable) -> Unit = {}) {
            DraftEditDialog().apply {
                this.draft = draft
                this.publishMode = publishMode
                this.onError = onError
            }.show(activity.supportFragmentManager, "draft-edit")
        }
    }
}
