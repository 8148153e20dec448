/*
 * A full-screen dialog where each profile row is described by a Field: its label view, its
 * Config.Profile flag, a getter from User and an optional setter on the view model. onViewCreated
 * enables and wires only the editable rows, and the user observer refills every label through the
 * getters. An edit dialog passes the typed text to the view model's setter, and the view model's
 * hasChanges turns the confirm button on. Save calls updateProfile and closes the dialog on
 * success. The avatar picker hands the chosen content uri straight to the view model.
 */
package io.brasarel.app.v2.presentation.ui.profile.edit

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.extentions.toast
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.common.AppDialogFragment
import io.brasarel.app.configs.Config
import io.brasarel.app.databinding.FragmentProfileEditBinding
import io.brasarel.app.v2.entities.User
import io.brasarel.app.views.Label
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Edits the signed-in user's profile: a tap on a field asks for its new value, Save sends the
 * changes through UpdateUserProfile. A field that the build's flags don't make editable (and the
 * e-mail, which has no setter) is shown read-only.
 */
class ProfileEditFragment : AppDialogFragment(R.layout.fragment_profile_edit, R.style.FullScreenDialog) {

    private val binding by viewBinding(FragmentProfileEditBinding::bind)
    private val vm by viewModels<ProfileEditViewModel>()

    /**
     * Registered when the fragment is constructed, as an activity result launcher must be. A
     * cancelled pick gives a null uri, and then nothing happens.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(vm::updateUserAvatar)
    }

    private class Field(
        val label: Label,
        val config: Config.Profile,
        val value: (User) -> String?,
        val update: ((String) -> Unit)?,
    ) {
        /**
         * Needs both the config flag and a setter. The e-mail row has no setter, so it stays
         * read-only even when its flag is on.
         */
        val editable get() = config.editable && update != null
    }

    /**
     * Lazy because the binding can only be used once the view exists; the first read is in
     * onViewCreated.
     */
    private val fields by lazy {
        with(binding) {
            listOf(
                Field(userName, Config.Profile.Name, { it.name }, vm::updateUserName),
                Field(userPosition, Config.Profile.Position, { it.position }, vm::updateUserPosition),
                Field(userDepartment, Config.Profile.Department, { it.department }, vm::updateUserDepartment),
                Field(userLocation, Config.Profile.Location, { it.location.text }, vm::updateUserLocation),
                Field(userBio, Config.Profile.Bio, { it.bio }, vm::updateUserBio),
                Field(userEmail, Config.Profile.Email, { it.email }, null),
                Field(userPhone, Config.Profile.Phone, { it.phone }, vm::updateUserPhone),
                Field(userLinksFacebook, Config.Profile.Facebook, { it.links.facebook }, vm::updateUserFacebookHandle),
                Field(userLinksInstagram, Config.Profile.Instagram, { it.links.instagram }, vm::updateUserInstagramHandle),
                Field(userLinksLinkedIn, Config.Profile.LinkedIn, { it.links.linkedin }, vm::updateUserLinkedInHandle),
                Field(userLinksSnapchat, Config.Profile.Snapchat, { it.links.snapchat }, vm::updateUserSnapchatHandle),
                Field(userLinksTiktok, Config.Profile.Tiktok, { it.links.tiktok }, vm::updateUserTiktokHandle),
                Field(userLinksTwitter, Config.Profile.Twitter, { it.links.twitter }, vm::updateUserTwitterHandle),
                Field(userLinksYoutube, Config.Profile.Youtube, { it.links.youtube }, vm::updateUserYoutubeHandle),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.changeUserAvatar.setOnClickListener { pickAvatar.launch("image/*") }
        fields.forEach { field ->
            field.label.isEnabled = field.editable
            if (field.editable) field.label.setOnClickListener { edit(field) }
        }
        vm.user.observe(viewLifecycleOwner) { user ->
            user ?: return@observe
            binding.userAvatar.loadCircleAvatar(user.name, user.avatar, true)
            // Every emission rewrites all the labels, so a value set through the view model's
            // setters shows here once the view model emits the changed user.
            fields.forEach { it.label.setText(it.value(user)) }
        }
        vm.hasChanges.observe(viewLifecycleOwner) { binding.btnConfirm.isEnabled = it }
        binding.btnConfirm.setOnClickListener { save() }
    }

    private fun edit(field: Field) {
        // Prefilled with the current value. If the user has not loaded yet, the box starts empty.
        val input = EditText(requireContext()).apply { setText(vm.user.value?.let(field.value)) }
        AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> field.update?.invoke(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * dismiss runs only if updateProfile returns without throwing.
     */
    private fun save() = launch {
        try {
            vm.updateProfile()
            dismiss()
        } catch (e: Exception) {
            // Cancellation is rethrown, so a cancelled save ends without showing the error toast.
            if (e is CancellationException) throw e
            toast(R.string.error_unknown_error)
        }
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The tag passed to show names this dialog's entry in the FragmentManager.
            ProfileEditFragment().show(fm, "ProfileEditFragment")
        }
    }
}
