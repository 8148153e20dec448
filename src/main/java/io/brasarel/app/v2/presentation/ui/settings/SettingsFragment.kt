/*
 * Shows the settings list through a Cycler adapter in which each Preference subtype has its own
 * cell, chosen by the type check from the of() helper. A row's action opens a system or web screen
 * through the activity's intents, sends an e-mail through Navigator, or shares the invite text.
 * The toolbar navigates up. The list is filled from SettingsViewModel on every resume, not just
 * once.
 */
package io.brasarel.app.v2.presentation.ui.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.Cycler
import io.brasarel.app.Navigator
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.extentions.intents
import io.brasarel.app.extentions.shareText
import io.brasarel.app.v2.presentation.ui.settings.adapter.AppInfoCellBinder
import io.brasarel.app.v2.presentation.ui.settings.adapter.deactivateAccountCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.emailPreferenceCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.linkPreferenceCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.notificationPreferenceCell
import io.brasarel.app.v2.presentation.ui.settings.adapter.shareInviteCell
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen (main screen's menu): the system's notification setting for the app, the
 * links and e-mail rows of pref_general, inviting friends, deactivating the account and the build.
 */
class SettingsFragment : AppFragment(R.layout.fragment_settings) {

    private val vm by viewModel<SettingsViewModel>()

    /**
     * Built when the fragment is constructed. The callbacks call requireActivity or getString only
     * when tapped, by which time the fragment is attached.
     */
    private val adapter = Cycler.adapter<Preference> { cycler ->
        cycler.register(notificationPreferenceCell(::openNotificationSettings).of<Preference.Notification>())
        cycler.register(linkPreferenceCell { requireActivity().intents.openWebPage(it) }.of<Preference.Link>())
        cycler.register(emailPreferenceCell { email, subject, body ->
            Navigator.sendEmail(requireActivity(), email, subject, body)
        }.of<Preference.Email>())
        cycler.register(shareInviteCell {
            requireActivity().intents.shareText(getString(R.string.settings_invite_message))
        }.of<Preference.InviteFrends>())
        cycler.register(deactivateAccountCell {
            requireActivity().intents.openWebPage(getString(R.string.links_deactivate_account))
        }.of<Preference.DeactivateAccount>())
        cycler.register(Cycler.cell<Preference.BuildInfo>(R.layout.item_preference_app_info) {
            bind(AppInfoCellBinder)
        }.of<Preference.BuildInfo>())
    }

    /**
     * Limits a cell to items of type T, so each Preference subtype matches only its own cell. For
     * example, a Link item passes only the link cell's check.
     */
    private inline fun <reified T : Preference> CellDelegate<T>.of() = apply { conforms { it is T } }

    private fun openNotificationSettings() {
        // The settings action together with the package extra opens this app's own notification
        // page.
        startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        // The adapter is a field, so the same instance is attached again if the view is recreated.
        view.findViewById<RecyclerView>(R.id.settingsList).adapter = adapter
    }

    /**
     * The rows are read and bound again on return (the adapter has no comparator), so the switch
     * follows a change made in the system settings.
     */
    override fun onResume() {
        super.onResume()
        adapter.setItems(vm.preferences())
    }
}
