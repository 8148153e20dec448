/*
 * Lists a chat's members in a Cycler-backed RecyclerView. The adapter is built once per fragment
 * and attached again to each new view. onViewCreated sets up the toolbar, then collects the member
 * flow for the chat id from the navigation arguments, drops deleted members and hands each whole
 * list to the adapter. The collection runs in the view's lifecycle scope, so it stops with the
 * view.
 */
package io.brasarel.app.ui.chat_members

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.domain.entity.Member
import io.brasarel.sdk.domain.usecases.chat.GetChatMemberFlow
import io.kit.base.glide.loadCircleAvatar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** All members of a chat, deleted ones left out; a row opens the member's profile. */
class ChatMembersFragment : Fragment(R.layout.fragment_chat_members) {
    internal val args by navArgs<ChatMembersFragmentArgs>()
    private val getMembers by inject<GetChatMemberFlow>()

    internal val adapter = Cycler.adapter<Member> { cycler ->
        cycler.register(Cycler.cell<Member>(R.layout.view_participant) {
            // Every item is a Member, so this one cell handles every row.
            conforms { it is Member }
            bind { member ->
                containerView.findViewById<TextView>(R.id.name).text = member.name
                containerView.findViewById<ImageView>(R.id.avatar).loadCircleAvatar(member.name, member.avatar, true)
            }
            // A tap navigates by deeplink to the member's profile, keyed by the member's id.
            onPress { _, member -> findNavController().navigate(Deeplinks.Users.Profile(member.id)) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setTitle(R.string.chat_members_title)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { findNavController().popBackStack() }
        }
        view.findViewById<RecyclerView>(R.id.members).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole list; deleted members are filtered here, not by the
            // use case.
            getMembers(args.chatId).map { list -> list.filter { !it.deleted } }.collectLatest(adapter::setItems)
        }
    }
}
