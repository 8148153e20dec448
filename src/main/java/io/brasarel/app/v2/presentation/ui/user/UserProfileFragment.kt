/*
 * Shows a user's profile as a full-screen dialog, for the user id passed in the navigation
 * arguments, with data from a view model injected with that id. onViewCreated first sets up the
 * toolbar and the edit handlers, then watches the view model's user and missing-fields values.
 * Each user value rebuilds the toolbar menu, fills the profile container and sets the report-abuse
 * button. Menu taps go through onOptionsItemSelected. Create-chat runs a coroutine that shows a
 * waiting dialog, asks the view model for a chat, then opens that chat and closes this dialog.
 */
package io.brasarel.app.v2.presentation.ui.user

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.extentions.toast
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.app.common.AppDialogFragment
import io.brasarel.app.configs.Config
import io.brasarel.app.databinding.FragmentUserProfileBinding
import io.brasarel.app.ui.Alerts
import io.brasarel.app.utils.android.watchNotNull
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.presentation.ui.profile.ProfileViewContainer
import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment
import io.brasarel.navigation.Deeplinks
import io.brasarel.navigation.navigate
import io.brasarel.sdk.Brasarel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UserProfileFragment : AppDialogFragment(R.layout.fragment_user_profile) {

    private val binding by viewBinding(FragmentUserProfileBinding::bind)
    private val args by navArgs<UserProfileFragmentArgs>()

    /**
     * The user id is read from the navigation arguments when the view model is first resolved, so
     * that must not happen before the fragment's arguments are set.
     */
    private val viewModel: UserProfileViewModel by inject { parametersOf(args.userId) }

    /**
     * Uses requireView, so the first access must come after the view exists; setupUI, called from
     * onViewCreated, is the first caller.
     */
    private val userProfile by lazy { ProfileViewContainer(requireView()) }

    private suspend fun createChat() {
        // With chat creation turned off by the caller, the create-chat action only closes the
        // profile.
        if (!args.enableCreateChat) {
            dismiss()
            return
        }

        // The waiting dialog is shown before the suspending call and is cancelled on both the
        // success and the failure path.
        val loadingDialog = Alerts.waiting(requireContext(), false).apply { show() }

        try {
            val chatId = viewModel.createP2PChat()

            loadingDialog.cancel()

            navigate(Deeplinks.Chat(chatId))
            dismiss()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops as cancelled instead of showing the
            // error toast.
            if (e is CancellationException) throw e
            toast("Can't create chat with user")

            loadingDialog.cancel()
        }
    }

    private fun onUserLoaded(user: User?) {
        if (user == null) return

        // The menu is cleared on every user value, so repeated values don't inflate duplicate
        // items.
        binding.toolbar.menu.clear()
        // Your own profile gets the edit menu only when editing is configured. Other users get the
        // chat menu only when chat is enabled and the build flag allows creating chats.
        if (user.isMe) {
            if (Config.isProfileEditable)
                requireActivity().menuInflater.inflate(
                    R.menu.menu_user_profile_me,
                    binding.toolbar.menu
                )
        } else if (Brasarel.isChatEnabled) {
            if (BuildConfig.CHAT_ALLOW_CREATE_CHAT)
                requireActivity().menuInflater.inflate(
                    R.menu.menu_user_profile_other,
                    binding.toolbar.menu
                )
        }

        userProfile.fill(user)
        userProfile.setShowProfileEditButton(user.isMe && Config.isProfileEditable)
        // findItem may return null when no menu was inflated, hence the safe call.
        binding.toolbar.menu.findItem(R.id.create_chat)?.isVisible = !user.isMe

        // Report abuse //
        binding.reportAbuse.isVisible = !user.isMe
        // The listener is set again on each value, so it always reports the latest user id.
        binding.reportAbuse.setOnClickListener {
            findNavController().navigate(Deeplinks.AbuseReports.ReportOnUser(user.id))
        }
    }

    private fun setupData() {
        viewModel.user.watchNotNull(this, ::onUserLoaded)
        // The value is a (status, message) pair. The hint shows only when status is true and
        // profiles are editable.
        viewModel.missingFields.watchNotNull(this) { (status, message) ->
            binding.profileView.completeHint.root.isVisible = status && Config.isProfileEditable
            binding.profileView.completeHint.profileMessage.setText(message)
        }
    }

    private fun setupToolbar() = binding.toolbar.apply {
        setNavigationIcon(R.drawable.ic_arrow_back)
        setNavigationOnClickListener { dismiss() }
        // Toolbar menu taps are sent to the fragment's own options handler.
        setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }

    private fun setupUI() {
        setupToolbar()
        userProfile.displayEmail = BuildConfig.SHOW_USERS_EMAILS

        // Complete profile //
        binding.profileView.completeHint.root.setOnClickListener {
            ProfileEditFragment.Companion.show(childFragmentManager)
        }
        userProfile.onProfileEditClick { ProfileEditFragment.Companion.show(childFragmentManager) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.create_chat -> launch { createChat() }
            R.id.edit_profile -> ProfileEditFragment.Companion.show(childFragmentManager)
        }
        // The result always comes from super, whichever item was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is set up before data is watched, so displayEmail and the click handlers are in
        // place before the first fill.
        setupUI()
        setupData()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    companion object

}
