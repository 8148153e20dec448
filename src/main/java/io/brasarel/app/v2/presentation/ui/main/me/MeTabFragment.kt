/*
 * Builds the Me tab's view in code: a vertical LinearLayout with the profile binding as its first
 * child and a weight-1 FrameLayout below that hosts NotesFragment. onViewCreated finds the profile
 * again as child 0, so that order must hold. It then fills the profile from ProfileViewModel's
 * user and missing-field data. The notes fragment is added only on first creation, and each resume
 * tells the activity-shared MainViewModel's notes model to mark the notes read.
 */
package io.brasarel.app.v2.presentation.ui.main.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.brasarel.app.R
import io.brasarel.app.databinding.ViewUserProfileBinding
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.app.v2.presentation.ui.main.me.profile.ProfileViewModel
import io.brasarel.app.v2.presentation.ui.main.notes.NotesFragment
import io.brasarel.app.v2.presentation.ui.profile.ProfileViewContainer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Me tab: the user's profile with what it still lacks, above the notes of the active channel.
 * Showing the tab marks the notes read.
 */
class MeTabFragment : Fragment() {

    /**
     * Shared with the activity, so this is the same notes state that other screens of the activity
     * use.
     */
    private val mainVm by sharedViewModel<MainViewModel>()
    private val profileVm by viewModels<ProfileViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val profile = ViewUserProfileBinding.inflate(inflater, layout, false)
        layout.addView(profile.root)
        // A height of 0 with weight 1 makes the notes container take all the height that the
        // profile leaves.
        layout.addView(FrameLayout(inflater.context).apply { id = R.id.tab_container },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile is bound again from child 0 instead of keeping the binding from
        // onCreateView, which relies on the profile being added first.
        val profile = ViewUserProfileBinding.bind((view as ViewGroup).getChildAt(0))
        val container = ProfileViewContainer(profile.root)
        // A null user leaves the profile that was last shown in place.
        profileVm.user.observe(viewLifecycleOwner) { user -> user?.let(container::fill) }
        profileVm.missingFields.observe(viewLifecycleOwner) { (incomplete, labels) ->
            profile.completeHint.root.isVisible = incomplete
            profile.completeHint.profileMessage.text = labels
        }
        // After a restore, the child fragment manager brings NotesFragment back by itself, so it
        // is added only when there is no saved state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.tab_container, NotesFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so notes that are visible
        // while the tab is shown count as read.
        mainVm.notesVM.setNotesRead()
    }
}
