/*
 * Builds its layout in code as a vertical stack of a channel spinner, a filter field, a comment
 * field and a chat list. Spinner picks and filter text go to the view model. Its channels and
 * chats flows refill the widgets and the local lists while the sheet is started, and a tapped chat
 * forwards the post from the arguments.
 */
package io.brasarel.app.v2.presentation.ui.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.brasarel.app.R
import io.brasarel.app.utils.bind
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.Chat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Forwards a card to a chat: pick a channel, filter its followed chats by name, add an optional
 * comment and tap a chat to send.
 */
class ForwardSheetDialog : BottomSheetDialogFragment() {

    private val viewModel: ForwardSheetViewModel by viewModel()
    /**
     * Mirror the rows shown by the spinner and the list, in the same order, so a row position
     * indexes straight into them.
     */
    private var channels: List<Channel> = emptyList()
    private var chats: List<Chat> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val channelsView = Spinner(context)
        val filter = EditText(context).apply { setHint(android.R.string.search_go); isSingleLine = true }
        val comment = EditText(context).apply { setHint(R.string.comments_add_a_comment) }
        val chatsView = ListView(context)
        val chatsAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        chatsView.adapter = chatsAdapter

        channelsView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // getOrNull skips a position that the current list no longer holds.
                channels.getOrNull(position)?.let { viewModel.setChannel(it.id) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // Every keystroke updates the query; a null Editable counts as an empty filter.
        filter.doAfterTextChanged { viewModel.query.value = it?.toString().orEmpty() }
        chatsView.setOnItemClickListener { _, _, position, _ ->
            val chat = chats.getOrNull(position) ?: return@setOnItemClickListener
            // On success the sheet closes; on failure, except the cancellation that comes from
            // leaving the screen, a short generic error toast shows and the sheet stays open.
            lifecycleScope.launch {
                runCatching { viewModel.forward(requireArguments().getLong(ARG_POST_ID), chat.id, comment.text.toString()) }
                    .onSuccess { dismiss() }
                    .onFailure { if (it !is CancellationException) Toast.makeText(context, R.string.error_unknown_error, Toast.LENGTH_SHORT).show() }
            }
        }

        // Ignores emissions without data, so the spinner keeps its last channels while loading.
        bind(this, viewModel.channels) { resource ->
            val (list, active) = resource.data ?: return@bind
            channels = list
            channelsView.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, list.map { it.name })
            // Selects the active channel, or the first row when it is absent, as indexOfFirst
            // gives -1; e.g. -1 becomes 0.
            channelsView.setSelection(list.indexOfFirst { it.id == active }.coerceAtLeast(0))
        }
        bind(this, viewModel.chats) { resource ->
            chats = resource.data.orEmpty()
            // The adapter is cleared and refilled in the same order as chats, keeping positions
            // aligned for the click handler.
            chatsAdapter.clear()
            chatsAdapter.addAll(chats.map { it.name })
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.forward) })
            addView(channelsView)
            addView(filter)
            addView(comment)
            addView(chatsView)
        }
    }

    companion object {
        private const val ARG_POST_ID = "postId"

        /**
         * The post id travels in the arguments so that it survives the fragment being recreated.
         */
        fun show(fragmentManager: FragmentManager, postId: Long) {
            ForwardSheetDialog()
                .apply { arguments = bundleOf(ARG_POST_ID to postId) }
                .show(fragmentManager, "ForwardSheetDialog")
        }
    }
}
