/*
 * Chat screen for one chat id. A `ChatViewModel` built from that id feeds paged messages into
 * `MsgAdapter`, the chat details into the toolbar and composer, and typing names into a label, all
 * collected on the view lifecycle. Input edits report typing and ask the view model for @-mention
 * matches. Picking a match rewrites that span of the input. The list is reversed, so adapter
 * position 0 is the newest message; after each page update that message is marked read.
 */
package io.brasarel.app.ui.chat

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.ui.chat.suggestions.MentionSuggestionBinder
import io.brasarel.chat_ui.databinding.MentionSuggestionItemBinding
import io.brasarel.messaging.ui.adapter.MsgAdapter
import io.brasarel.messaging.ui.adapter.decorator.DateDecorator
import io.brasarel.messaging.ui.adapter.events.ClickEvent
import io.brasarel.messaging.ui.models.Item
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.models.MessageReaction
import io.kit.base.extentions.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A conversation: the history, newest at the bottom with a date above each day, who is typing,
 * and, unless the user only reads the chat, the input with @-mention suggestions and a picked file
 * to send with the typed text. A long press on a message reacts to it, or reports another member's
 * message.
 */
class ChatFragment : Fragment(R.layout.fragment_chat) {
    internal val args by navArgs<ChatFragmentArgs>()

    /**
     * A custom factory is needed because `ChatViewModel` takes the chat id from the navigation
     * args and the application context. The args are read only when the view model is first
     * requested.
     */
    internal val viewModel: ChatViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ChatViewModel(args.chatId, requireContext().applicationContext) as T
        }
    }

    /**
     * The adapter is a field of the fragment, so it outlives each view; message clicks come back
     * through `onClick`.
     */
    internal val adapter = MsgAdapter(::onClick)

    /**
     * Stored as a value so the same instance can be removed in `onDestroyView`. Position 0 is the
     * newest item in the reversed list, and only an `Item.Message` there is marked read.
     */
    private val markNewestRead: () -> Unit = {
        (adapter.getItemAt(0) as? Item.Message)?.let { viewModel.markRead(it.id) }
    }

    /**
     * Each suggestion is a member paired with the index range of the @-mention it would replace in
     * the input.
     */
    private val suggestions = Cycler.adapter<Pair<Member, IntRange>> { cycler ->
        cycler.register(Cycler.cell<Pair<Member, IntRange>>(R.layout.mention_suggestion_item) {
            // The adapter holds only pairs, so checking for a Pair is enough to pick this cell
            // type.
            conforms { it is Pair<*, *> }
            val binder = MentionSuggestionBinder(::mention)
            bind { item -> binder(MentionSuggestionItemBinding.bind(containerView), this, item, bindingAdapterPosition, emptyList<Any>()) }
        })
    }

    private lateinit var input: EditText

    /**
     * `GetContent` yields null when the user backs out, which does nothing. Otherwise the file is
     * attached with the current text, which is why the input is cleared only after that.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // The failure toast is launched in `lifecycleScope`, which runs on the main thread.
        viewModel.attach(uri, input.text.toString()) { lifecycleScope.launch { toast(R.string.chat_attach_failed) } }
        // The input is cleared at once, without waiting for the result, unlike sending text, which
        // clears only if `send` accepts it.
        input.text = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            // `popBackStack` returns false when this is the only destination, for example when the
            // chat was opened directly; the activity is then finished instead.
            if (!findNavController().popBackStack()) requireActivity().finish()
        }
        toolbar.setOnClickListener { findNavController().navigate(Deeplinks.ChatDetails(args.chatId)) }

        val list = view.findViewById<RecyclerView>(R.id.messages)
        // The third argument reverses the layout, so item 0 is drawn at the bottom and new
        // messages appear there.
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        list.adapter = adapter
        list.addItemDecoration(DateDecorator(adapter))
        // Scrolling to position 0 brings a newly arrived message, the newest one, into view.
        adapter.onNewMessage = { list.scrollToPosition(0) }
        adapter.addOnPagesUpdatedListener(markNewestRead)

        view.findViewById<RecyclerView>(R.id.suggestions).adapter = suggestions
        input = view.findViewById(R.id.input)
        // Typing is reported as true while the input holds any text. Mentions are searched at the
        // caret (`selectionEnd`), and a null text is treated as empty.
        input.doAfterTextChanged { text ->
            viewModel.setTyping(!text.isNullOrEmpty())
            showSuggestions(viewModel.mentions(text ?: "", input.selectionEnd))
        }
        view.findViewById<Button>(R.id.send).setOnClickListener {
            val text = input.text.toString()
            // A text that could not be sent comes back into the input, unless another one was typed there since.
            val failed: (Throwable) -> Unit = {
                lifecycleScope.launch { toast(R.string.chat_send_failed); if (input.text.isEmpty()) input.setText(text) }
            }
            // `send` returns whether the text was accepted; only then is the input cleared, and a
            // later failure puts the text back.
            if (viewModel.send(text, failed)) input.text = null
        }
        view.findViewById<Button>(R.id.attach).setOnClickListener { pickFile.launch("*/*") }

        val typing = view.findViewById<TextView>(R.id.typing)
        val composer = view.findViewById<View>(R.id.composer)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chat.collectLatest {
                toolbar.title = it?.name
                // A reader or a banned member of the chat can't write into it.
                composer.isVisible = it?.access != Chat.Access.Reader && it?.access != Chat.Access.Banned
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.typing.collectLatest { names ->
                typing.isVisible = names.isNotEmpty()
                // Names are joined with the default ", " separator, so two typists show as "first,
                // second" in the string.
                typing.text = getString(R.string.chat_typing, names.joinToString())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // `collectLatest` cancels an unfinished `submitData` when a newer PagingData arrives.
            viewModel.messages.collectLatest(adapter::submitData)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the listener added in `onViewCreated` must be removed
        // here. Otherwise each recreated view would add another copy.
        adapter.removeOnPagesUpdatedListener(markNewestRead)
        super.onDestroyView()
    }

    private fun showSuggestions(items: List<Pair<Member, IntRange>>) {
        suggestions.setItems(items)
        // The safe call covers a suggestion update that arrives when the fragment has no view.
        view?.findViewById<RecyclerView>(R.id.suggestions)?.isVisible = items.isNotEmpty()
    }

    /** Puts the picked member's name in place of the typed @-mention. */
    private fun mention(member: Member, range: IntRange) {
        val text = "@${member.name} "
        // The IntRange is inclusive but `replace` takes an exclusive end, hence +1. For example,
        // "@an" at 4..6 is replaced over 4 to 7, and the caret lands after the inserted name and
        // space.
        input.text.replace(range.first, range.last + 1, text)
        input.setSelection(range.first + text.length)
        showSuggestions(emptyList())
    }

    private fun onClick(event: ClickEvent) {
        when (event) {
            is ClickEvent.LongClick -> PopupMenu(requireContext(), event.view).apply {
                // The report item's id is one past the last reaction ordinal, so it cannot collide
                // with them. With five reactions, ordinals 0..4 are reactions and 5 is report.
                val report = MessageReaction.values().size
                MessageReaction.values().forEach { menu.add(0, it.ordinal, it.ordinal, it.name) }
                // Reporting is offered only for messages the user did not send.
                if (!event.outgoing) menu.add(0, report, report, R.string.report)
                setOnMenuItemClickListener { item ->
                    if (item.itemId == report) findNavController().navigate(Deeplinks.AbuseReports.ReportOnMessage(event.messageId))
                    else viewModel.react(event.messageId, MessageReaction.values()[item.itemId])
                    // Returning true marks the menu click as handled.
                    true
                }
            }.show()
            is ClickEvent.ShortClickEvent.OnUserClick -> findNavController().navigate(Deeplinks.Users.Profile(event.userId))
        }
    }
}
