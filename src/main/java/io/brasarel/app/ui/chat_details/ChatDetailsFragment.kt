/*
 * Shows one chat's details screen, with the chat's info and up to five member rows taken from two
 * view-model flows, plus actions to join or leave the chat, change notifications, see all members
 * and report abuse. The view model is built from the chat id in the navigation args. onViewCreated
 * starts one collector per flow, and each collector re-renders its section from the latest value
 * while the view is resumed. Join goes through the view model and leave calls the SDK's messaging
 * directly. Both show a wait dialog the user cannot cancel, then navigate on success or show a
 * toast on failure.
 */
package io.brasarel.app.ui.chat_details

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.DateUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.ui.chat.ChatFragmentArgs
import io.brasarel.app.v2.presentation.ui.main.MainFragmentArgs
import io.brasarel.chat_ui.ChatNotificationsSettings
import io.brasarel.chat_ui.databinding.ActivityChatDetailBinding
import io.brasarel.navigation.Deeplinks
import io.brasarel.navigation.navigate
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.entity.Member
import kotlinx.coroutines.flow.collectLatest

class ChatDetailsFragment : Fragment(R.layout.activity_chat_detail) {
    internal val args by navArgs<ChatDetailsFragmentArgs>()
    private val binding by viewBinding(ActivityChatDetailBinding::bind)

    /**
     * The factory ignores modelClass and always builds ChatDetailsViewModel for args.chatId, so
     * the unchecked cast holds only because viewModels asks for this one class.
     */
    private val viewModel: ChatDetailsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChatDetailsViewModel(args.chatId) as T
            }
        }
    }

    /**
     * Returns the launched Job; the body runs only while the view lifecycle is at least STARTED.
     */
    private fun joinChat() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        val progress = AlertDialog.Builder(requireContext())
            .setCustomTitle(layoutInflater.inflate(R.layout.dialog_wait, null, false))
            .setCancelable(false)
            .create()
        progress.show()

        // Dismissed in finally, so the blocking dialog closes on success, failure and cancellation.
        try { viewModel.joinToChat(args.chatId) } finally { progress.dismiss() }.apply {
            // A try/finally expression yields the try block's value, so apply works on the
            // joinToChat result. On success the returned chat id opens the chat screen, and the
            // back stack is popped up to and including R.id.chat.
            getOrNull()?.let { chatId ->
                findNavController().navigate(
                    resId = R.id.nav_chat,
                    ChatFragmentArgs(chatId).toBundle(),
                    navOptions = navOptions {
                        popUpTo(R.id.chat) {
                            inclusive = true
                        }
                    },
                )
            }

            // On failure nothing is navigated; the stack trace is printed and a generic error
            // toast is shown.
            exceptionOrNull()?.let { error ->
                error.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    R.string.error_unknown_error,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    private fun leaveChat() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        val progress = AlertDialog.Builder(requireContext())
            .setCustomTitle(layoutInflater.inflate(R.layout.dialog_wait, null, false))
            .setCancelable(false)
            .create()
        progress.show()

        // On success the main graph is opened with the "chats" argument, and nav_main itself is
        // popped inclusively, so the old main stack is replaced rather than stacked under the new
        // one.
        try { Brasarel.messaging.leaveChat(args.chatId) } finally { progress.dismiss() }.apply {
            getOrNull()?.let {
                findNavController().navigate(
                    resId = R.id.nav_main,
                    MainFragmentArgs("chats").toBundle(),
                    navOptions = navOptions {
                        popUpTo(R.id.nav_main) {
                            inclusive = true
                        }
                    },
                )
            }

            exceptionOrNull()?.let { error ->
                Log.e("ChatDetailsFragment", "leaveChat", error)
                Toast.makeText(
                    requireContext(),
                    R.string.error_unknown_error,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    private fun onChatLoaded(chat: Chat?) {
        // A null emission leaves whatever was rendered before untouched.
        if (chat == null) return

        binding.infoChatImage.loadCircleAvatar(
            str = chat.name,
            imageUrl = chat.picture,
            viewExist = false,
        )
        binding.infoChatTitle.text = chat.name
        binding.infoChatDescription.text = chat.payload
        binding.infoChatCreated.text =
            DateUtil.format(chat.created, "MM.dd.yyyy 'at' HH.mm")
        binding.infoChatAccessType.text = chat.accessType.name
        binding.infoChatType.text = chat.type.name
        binding.infoChatMembersCount.text = chat.usersCount.toString()

        // btnAction is reused on every emission, so each branch sets its visibility, text, colour
        // and listener again. Any access other than None or Banned is treated as membership and
        // offers leave.
        when (chat.access) {
            Chat.Access.None -> {
                binding.btnAction.isVisible = true
                binding.btnAction.setText(R.string.action_chat_join)
                binding.btnAction.setTextColor(Color.BLACK)
                binding.btnAction.setOnClickListener {
                    joinChat()
                }
            }

            Chat.Access.Banned -> {
                binding.btnAction.isVisible = true
                binding.btnAction.setText(R.string.action_chat_banned)
                binding.btnAction.setTextColor(Color.RED)
                // Clearing the listener stops a join or leave handler left from an earlier
                // emission from firing for a banned user.
                binding.btnAction.setOnClickListener(null)
            }

            else -> {
                binding.btnAction.isVisible = true
                binding.btnAction.setText(R.string.action_chat_leave)
                binding.btnAction.setTextColor(Color.RED)
                binding.btnAction.setOnClickListener {
                    leaveChat()
                }
            }
        }

        binding.pushSettings.notificationsStatus.text =
            if (chat.receivePushes) getString(R.string.chat_notifications_enabled)
            else getString(R.string.chat_notifications_disabled)
        // The launch uses the id and push flag captured from this emission; a later emission
        // replaces the listener.
        binding.pushSettings.root.setOnClickListener {
            ChatNotificationsSettings.launch(
                context = requireContext(),
                chat_id = chat.id,
                push_enabled = chat.receivePushes)
        }
        // The notification row is hidden for a chat the user has no access to.
        binding.pushSettings.root.isVisible = chat.access != Chat.Access.None
    }

    private fun onMembersLoaded(members: List<Member>) {
        // An empty list hides the whole members section, including its label, divider and "see
        // all" button.
        binding.labelMembers.isVisible = members.isNotEmpty()
        binding.dividerMembers.isVisible = members.isNotEmpty()
        binding.btnSeeAll.isVisible = members.isNotEmpty()
        binding.membersContainer.isVisible = members.isNotEmpty()

        val inflater = LayoutInflater.from(requireContext())

        // Clearing first stops repeated emissions from appending duplicate rows.
        binding.membersContainer.removeAllViews()
        // At most five rows are shown. For example, 8 members give rows for indexes 0 to 4, and 3
        // members give three rows.
        for (i in 0 until 5.coerceAtMost(members.size)) {
            val current = members[i]
            val view = inflater.inflate(R.layout.view_participant,
                binding.membersContainer, false)
            val avatarView = view.findViewById<ImageView>(R.id.avatar)
            view.findViewById<TextView>(R.id.name).text = current.name
            avatarView.loadCircleAvatar(current.name, current.avatar, viewExist = true)

            // Each row opens the profile of its own member through the captured current.id.
            view.setOnClickListener {
                findNavController().navigate(
                    Deeplinks.Users.Profile(current.id)
                )
            }
            binding.membersContainer.addView(view)
        }

        // Counts the members not shown. For example, 8 members show "3" more, and 5 or fewer hide
        // the label.
        if (members.size > 5) {
            binding.labelMembersMore.isVisible = true
            binding.labelMembersMore.text = String.format(
                getString(R.string.label_chat_detail_n_members),
                members.size - 5)
        } else binding.labelMembersMore.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            title = ""
            setNavigationOnClickListener {
                // When there is nothing to pop, such as when this screen is the start destination,
                // the activity is finished instead.
                if (findNavController().popBackStack().not())
                    requireActivity().finish()
            }
        }

        // The "see all" button and the "more members" label both open the same participants
        // screen.
        val showMembers = {
            navigate(Deeplinks.ChatParticipants(args.chatId))
        }
        binding.btnSeeAll.setOnClickListener { showMembers() }
        binding.labelMembersMore.setOnClickListener { showMembers() }

        // The two flows run in separate coroutines, so a slow or idle flow never holds back the
        // other.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.chat.collectLatest(::onChatLoaded)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.members.collectLatest(::onMembersLoaded)
        }

        binding.reportAnAbuse.setOnClickListener {
            // Abuse reports are keyed only by the chat id from the args, so they work before the
            // chat has loaded.
            findNavController().navigate(Deeplinks.AbuseReports.ReportOnChat(args.chatId))
        }
    }
}
