/*
 * Lists users from UsersViewModel in a Cycler adapter, with a separate cell for the signed-in user
 * and userCell for the others. An unfiltered load runs when the view is created. Each text change
 * cancels the running search and starts a new one with the trimmed query, so a superseded search
 * that is still running is stopped. A tap creates a direct chat and then navigates to it by its
 * id.
 */
package io.brasarel.app.v2.presentation.ui.users

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.cycler.Cycler
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.presentation.ui.users.adapter.selfUserCell
import io.brasarel.app.v2.presentation.ui.users.adapter.userCell
import io.brasarel.navigation.Deeplinks
import kotlinx.coroutines.launch

/**
 * The new chat screen (main screen's chats menu): the organisation's users, searched as the user
 * types; a tap opens a direct chat with that user.
 */
class UsersFragment : AppFragment(R.layout.fragment_users) {

    private val vm by viewModels<UsersViewModel>()

    private val adapter = Cycler.adapter<User> { cycler ->
        cycler.register(selfUserCell())
        // This cell's check accepts any User.
        cycler.register(userCell(::openChat).apply { conforms { it is User } })
    }

    /**
     * Navigation happens only after createChat has returned the new chat's id.
     */
    private fun openChat(user: User) = launch {
        findNavController().navigate(Deeplinks.Chat(vm.createChat(user)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        view.findViewById<RecyclerView>(R.id.usersList).adapter = adapter
        // Kept in a var so that a later query can cancel it. For example, typing "an" quickly
        // cancels the search for "a" if that search is still running.
        var search = launch { adapter.setItems(vm.users()) }
        view.findViewById<EditText>(R.id.usersSearch).doAfterTextChanged { query ->
            search.cancel()
            search = launch { adapter.setItems(vm.users(query.toString().trim())) }
        }
    }
}
