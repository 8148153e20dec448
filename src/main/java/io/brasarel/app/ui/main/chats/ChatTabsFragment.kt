/*
 * The chats tab: a ViewPager of two pages, each a RecyclerView fed by its own
 * HorizontalChatAdapter. The followed page follows a flow of the user's chats; the public page is
 * loaded once from ChatRemote. Both turn domain chats into ChatTable rows before submitting them.
 * The followed collector also keeps followedIds, which the public page's click reads to choose
 * between opening the chat and opening its details. Unregistered users get the sign-up panel and
 * nothing is loaded.
 */
package io.brasarel.app.ui.main.chats

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.FragmentChatTabsBinding
import io.brasarel.app.ui.adapter.hchats.HorizontalChatAdapter
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.Status
import io.brasarel.sdk.chat.data.api.ChatRemote
import io.brasarel.sdk.data.db.tables.ChatTable
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFlow
import io.brasarel.app.v2.signup.popups.SignUpDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The chats tab: the user's chats and, on the second page, the public chats of the user's
 * channels, joined or not; a public chat not joined yet opens its details, where it is joined.
 * The argument "tab" = "public" opens the second page.
 */
class ChatTabsFragment : Fragment(R.layout.fragment_chat_tabs) {
    private val binding by viewBinding(FragmentChatTabsBinding::bind)
    private val followedChats: GetFollowedChatsListFlow by inject()
    private val chatRemote: ChatRemote by inject()
    /**
     * Empty until the first followed-chats emission, so a public chat tapped before then opens its
     * details.
     */
    private var followedIds = emptySet<Long>()
    private val onChatClick: (Long) -> Unit = { findNavController().navigate(Deeplinks.Chat(it)) }
    /**
     * With followedIds = {42}, tapping chat 42 opens the chat and tapping chat 7 opens its
     * details.
     */
    private val onPublicChatClick: (Long) -> Unit =
        { if (it in followedIds) onChatClick(it) else findNavController().navigate(Deeplinks.ChatDetails(it)) }
    /**
     * Index 0 is the followed page and index 1 the public page; the "tab" argument and both
     * submitData calls rely on this order.
     */
    private val pages = listOf(
        R.string.chats_tab_followed to HorizontalChatAdapter(onChatClick),
        R.string.chats_tab_public to HorizontalChatAdapter(onPublicChatClick),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registered = Brasarel.isUserRegistered()
        binding.userProfileEmpty.isVisible = !registered
        binding.tvRegistreButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { SignUpDialog.launch(requireActivity()) }
        }
        binding.chatPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun getPageTitle(position: Int) = getString(pages[position].first)
            // instantiateItem returns the page view itself, so the view and its key are the same
            // object.
            override fun isViewFromObject(view: View, item: Any) = view == item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                RecyclerView(container.context).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = pages[position].second
                    container.addView(this)
                }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                container.removeView(item as View)
        }
        binding.chatTabs.setupWithViewPager(binding.chatPager)
        // Any other value, or no argument, leaves the first page showing.
        if (arguments?.getString("tab") == "public") binding.chatPager.currentItem = 1
        // Unregistered users stop here, so both pages stay empty.
        if (!registered) return
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The status line shows for every status but SUCCESS, with the error message or an
            // empty text; whatever data came is still submitted, and null data gives an empty
            // list.
            followedChats(Unit).collectLatest { resource ->
                binding.chatsStatusTv.isVisible = resource.status != Status.SUCCESS
                binding.chatsStatusTv.text = resource.error?.message.orEmpty()
                val chats = resource.data.orEmpty().map { it.toTable() }
                followedIds = chats.map { it.chatId }.toSet()
                pages[0].second.submitData(chats)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // checkNotNull throws when there is no current user; that, like any load failure, is
            // caught and leaves the public page empty with no message.
            runCatching { chatRemote.loadPublicChats(checkNotNull(Brasarel.getMe()).id, null, null) }
                .onSuccess { chats -> pages[1].second.submitData(chats.map { it.toTable() }) }
        }
    }
}

/**
 * Chat types other than Direct become Group, access types other than PublicRead and PublicWrite
 * become Private, and access is always None; a Direct chat with any other access type becomes a
 * Direct, Private row.
 */
private fun Chat.toTable() = ChatTable(
    chatId = id, channelId = channelId, title = name, description = payload,
    type = if (type == Chat.Type.Direct) ChatTable.Type.Direct else ChatTable.Type.Group,
    accessType = when (accessType) {
        Chat.AccessType.PublicRead -> ChatTable.AccessType.PublicRead
        Chat.AccessType.PublicWrite -> ChatTable.AccessType.PublicWrite
        else -> ChatTable.AccessType.Private
    },
    access = ChatTable.Access.None, created = created, updated = updated, receivePush = receivePushes,
    image = picture, userCount = usersCount, recipientId = recipientId,
)
