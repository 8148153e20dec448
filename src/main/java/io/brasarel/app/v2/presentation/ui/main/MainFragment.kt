package io.brasarel.app.v2.presentation.ui.main

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.findMenuItemView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.app.commercial.AdsManager
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentMainBinding
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.ui.main.stories.StoriesFragment
import io.brasarel.app.ui.pinned.PinnedFragment
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.utils.android.dpF
import io.brasarel.app.utils.android.dpI
import io.brasarel.app.utils.android.watchNotNull
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.presentation.ui.main.channels.ChannelsAdapter
import io.brasarel.app.v2.presentation.ui.main.me.MeTabFragment
import io.brasarel.app.v2.presentation.ui.main.tabs.getItemId
import io.brasarel.app.v2.presentation.ui.main.tabs.utils.loadIcon
import io.brasarel.app.v2.presentation.ui.main.tabs.utils.setTabs
import io.brasarel.app.v2.presentation.ui.main.tabs.utils.title
import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment
import io.brasarel.app.v2.signup.popups.SignUpDialog
import io.brasarel.app.v2.ui.tooltips.ShowCase
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.canOpenDashboardEdit
import io.brasarel.sdk.errors.NoInternetException
import io.brasarel.tooltip.ui.Tooltip
import io.brasarel.tooltip.ui.TooltipManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainFragment : AppFragment(R.layout.fragment_main) {

    // ==============================================================================
    // Variables
    // ==============================================================================
    internal val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)
    private val vm: MainViewModel by sharedViewModel()
    private val args: MainFragmentArgs by navArgs()
    /**
     * The tab name is used as the tag, so findFragment can look a tab up by name.
     */
    private val replaceFragment: (Tabs) -> Unit = {
        childFragmentManager.beginTransaction()
            .replace(R.id.tab_container, it.fragment(), it.name)
            .commit()
    }
    private val findFragment: (String) -> Fragment? = {
        childFragmentManager.findFragmentByTag(it)
    }
    private val channelsAdapter = ChannelsAdapter(::onChannelSelected)
    var navToSearch: () -> Unit = {}
    private var tabsJob: Job? = null
    private var toolbarJob: Job? = null

    // ==============================================================================
    // Callbacks
    // ==============================================================================
    internal fun onChannelChanged(channel: Channel) {
        // The search action captures the current channel id. Until a channel arrives, search does
        // nothing.
        navToSearch = {
            MainFragmentDirections.navSearchPosts(channel.id).also { action ->
                findNavController().navigate(action)
            }
        }
        binding.toolbarContent.tvHeaderTopChannel.text = channel.name
        binding.toolbarContent.tvHeaderTopOrganization.text = channel.organization.name
        binding.channelsHeader.tvHeaderDropChannel.text = channel.name
        binding.channelsHeader.tvHeaderDropOrganization.text = channel.organization.name
        if (channel.canOpenDashboardEdit()) {
            val dashboardUrl = "https://${channel.subdomain}.${Brasarel.configuration.domain}"
            val openDashBoard: () -> Unit = {
                WebActivity.launch(
                    context = requireContext(),
                    url = dashboardUrl,
                    title = "Dashboard"
                )
            }
            binding.toolbar.setNavigationOnClickListener { openDashBoard() }
        } else {
            // Clears the dashboard action that an earlier channel with edit rights may have set.
            binding.toolbar.setNavigationOnClickListener {  }
        }
        Glide
            .with(requireContext())
            .load(channel.image)
            .placeholder(R.drawable.ic_launcher)
            .fallback(R.drawable.ic_launcher)
            .into(binding.toolbar.getNavigationIconButton() ?: return)
    }

    internal fun onChannelSelected(channel: Channel) {
        binding.channelsListContainer.visible(false)
        vm.setChannel(channel.id)
    }

    private fun onChannelsLoaded(data: List<Channel>) {
        // When the list is empty, the header is disabled and its arrow hidden. The click listener
        // is still set, but it gets no clicks while the header is disabled.
        binding.toolbarContent.root.isEnabled = data.isNotEmpty()
        binding.toolbarContent.ivHeaderTopArrow.visible(data.isNotEmpty())
        binding.toolbarContent.root.setOnClickListener {
            binding.channelsListContainer.visible(true)
        }
        channelsAdapter.submitData(data)
    }

    internal suspend fun onPopupStateReceived(popup: MainFragmentState.Popup?) {
        when (popup) {
            is MainFragmentState.Popup.InAppMessagePopup -> {
                findNavController().navigate(Uri.parse("nav://in-app-message/${popup.message.id}"))
            }
            is MainFragmentState.Popup.Tooltip -> {
                val findTab: (Int) -> View? =
                    { binding.mainTabsNavigation.findMenuItemView(it) }
                // This is deferred until the view lifecycle is resumed and the channel's tab items
                // are in place, because each lookup is asserted non-null.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    while (listOf(Tabs.Feed, Tabs.Stories, Tabs.Pinned, Tabs.Me).any { findTab(it.id) == null }) delay(50)
                    ShowCase().show(
                        activity = requireActivity(),
                        tabFeed = findTab(Tabs.Feed.id)!!,
                        tabStories = findTab(Tabs.Stories.id)!!,
                        tabPinned = findTab(Tabs.Pinned.id)!!,
                        tabNotes = findTab(Tabs.Me.id)!!
                    )
                }
            }

            MainFragmentState.Popup.SignInDialog -> {
                // The flag is saved before the dialog opens, so the popup counts as shown even if
                // the user dismisses it.
                prefs.isLoginPopupShown = true
                val result = SignUpDialog.launch(requireActivity())
                // Data is refreshed only when the dialog ends in a login.
                if (result == SignUpDialog.Result.LoggedIn) {
                    vm.refresh()
                }
            }
            MainFragmentState.Popup.InAppReviewPopup -> {
                findNavController().navigate(Deeplinks.OpenInAppReviewPopup())
            }
            else -> Unit
        }
    }

    internal suspend fun onScreenStateReceived(data: MainFragmentState?) {
    }

    internal fun onRefreshStateChanged(data: MainViewModel.RefreshState) {
        // The spinner shows only while Loading. A Failure also shows a snackbar, and only a
        // missing connection offers a retry.
        binding.mainRefreshSrl.isRefreshing = data is MainViewModel.RefreshState.Loading
        if (data is MainViewModel.RefreshState.Failure) {
            if (data.reason is NoInternetException) {
                Snackbar.make(
                    requireView(), R.string.error_no_internet, Snackbar.LENGTH_LONG
                ).setAction(R.string.action_retry) {
                    vm.refresh()
                }.show()
            } else {
                Snackbar.make(
                    requireView(), R.string.error_unknown_error, Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun setTabMenu(@MenuRes menuId: Int) {
        val inflater = requireActivity().menuInflater
        binding.toolbar.menu.clear()
        inflater.inflate(menuId, binding.toolbar.menu)
    }

    private fun updateToolbarMenu() {
        val selectedFragment = childFragmentManager.findFragmentById(R.id.tab_container)
        // A chats tab without create rights reuses the feed menu. A fragment of an unknown type
        // leaves the current menu in place.
        val tab = when (selectedFragment) {
            is FeedFragment -> Tabs.Feed
            is StoriesFragment -> Tabs.Stories
            is PinnedFragment -> Tabs.Pinned
            is ChatTabsFragment -> {
                if (BuildConfig.CHAT_ALLOW_CREATE_CHAT && Brasarel.isUserRegistered()) {
                    Tabs.Chats
                } else {
                    Tabs.Feed
                }
            }
            is MeTabFragment -> Tabs.Me
            else -> null
        }
        setTabMenu(tab?.menu ?: return)
    }

    fun goToPublicChatsTab() {
        // Both listeners are detached first, so setting selectedItemId below does not run
        // onItemSelectedListener. That listener would replace this fragment with one that has no
        // "public" argument.
        binding.mainTabsNavigation.setOnItemSelectedListener(null)
        binding.mainTabsNavigation.setOnItemReselectedListener(null)
        val fragment = Tabs.Chats.fragment().apply {
            arguments = bundleOf("tab" to "public")
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.tab_container, fragment, Tabs.Chats.name)
            .commit()
        // This only updates the highlighted item. The fragment was already replaced above, with
        // its arguments.
        binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_chats
        // Listeners are reattached only after the selection change, so later taps behave normally
        // again.
        binding.mainTabsNavigation.setOnItemSelectedListener(onItemSelectedListener)
        binding.mainTabsNavigation.setOnItemReselectedListener(onItemReselectedListener)
    }

    private fun setupChatUnread() {
        vm.unreadChats
            .watchNotNull(this) { number ->
                binding.mainTabsNavigation.getOrCreateBadge(R.id.nav_tab_chats).apply {
                    // The badge is hidden at zero but keeps its number.
                    isVisible = number != 0
                    this.number = number
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.brasarel_primary)
                }
            }
    }

    // ==============================================================================
    // Methods
    // ==============================================================================
    private fun setupData() {
        // The chat tab shows only if chat is enabled and the user is registered or the demo flag
        // is set. This is repeated on each userState change, since registration can change.
        binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_chats)?.let {
            it.isVisible = BuildConfig.CHAT_ENABLED &&
                    (Brasarel.isUserRegistered() || BuildConfig.CHAT_VISIBLE_FOR_DEMO)
        }
        binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_pinned)?.let {
            it.isVisible = Brasarel.configuration.hasPinnedTag
        }
        vm.refreshState.watchNotNull(this, ::onRefreshStateChanged)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels the previous header update if a new channel arrives during it.
            vm.channel.collectLatest { data ->
                val (channel) = data
                onChannelChanged(channel)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.channels.collectLatest { data ->
                onChannelsLoaded(data)
            }
        }
        // Registration affects the chats menu, so the toolbar menu is rebuilt whenever the user
        // changes.
        vm.userState.watchNotNull(this) {
            updateToolbarMenu()
        }
        vm.userState.watchNotNull(this) { user ->
            binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_chats)?.let {
                it.isVisible = BuildConfig.CHAT_ENABLED &&
                        (Brasarel.isUserRegistered() || BuildConfig.CHAT_VISIBLE_FOR_DEMO)
            }
            binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_pinned)?.let {
                it.isVisible = Brasarel.configuration.hasPinnedTag
            }
        }
    }

    private val prefs: PrefsManager by inject()

    private fun setupTabs() {
        binding.mainTabsNavigation.setOnItemSelectedListener(onItemSelectedListener)
        binding.mainTabsNavigation.setOnItemReselectedListener(onItemReselectedListener)
        // The container is empty only on first creation. After a restore, the fragment manager has
        // already put the previous tab back, so only the toolbar menu is synced to it.
        if (childFragmentManager.findFragmentById(R.id.tab_container) == null) {
            val tab = Tabs.start(requireContext())
            replaceFragment(tab)
            // This rule matches the chats branch in updateToolbarMenu and onItemSelectedListener:
            // the chats menu only with chat creation allowed and a registered user, otherwise the
            // default menu.
            val menuResId = if (BuildConfig.CHAT_ALLOW_CREATE_CHAT && Brasarel.isUserRegistered()) {
                Tabs.Chats.menu
            } else {
                R.menu.menu_tab_default
            }
            setTabMenu(menuResId)
        } else {
            updateToolbarMenu()
        }
        tabsJob?.cancel()
        tabsJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.tabs.collectLatest { tabs ->
                binding.mainTabsNavigation.setTabs(tabs) { }
                val items = binding.mainTabsNavigation.getItems()
                items.forEach { menuItem ->
                    val tab = tabs.firstOrNull { it.getItemId() == menuItem.itemId }
                    if (tab == null) {
                        menuItem.isVisible = false
                        return@forEach
                    }
                    menuItem.isVisible = true
                    menuItem.title = tab.title(requireContext())
                    menuItem.loadIcon(requireContext(), tab.icon)
                }
                // A rebuilt bar gets its items only here and checks the first one added, so the
                // item of the tab shown (its fragment is tagged with the tab's name) is checked.
                val shown = childFragmentManager.findFragmentById(R.id.tab_container)?.tag
                Tabs.values().find { it.name == shown }?.let {
                    binding.mainTabsNavigation.menu.findItem(it.id)?.isChecked = true
                }
                // If the selected tab got hidden, select the first visible one
                if (!binding.mainTabsNavigation.menu
                        .findItem(binding.mainTabsNavigation.selectedItemId).isVisible
                ) {
                    // Setting selectedItemId runs onItemSelectedListener, which swaps the tab
                    // fragment. If no item is visible, the selection is left unchanged.
                    items.firstOrNull { it.isVisible }?.itemId?.let {
                        binding.mainTabsNavigation.selectedItemId = it
                    }
                }
                Log.d(TAG, "selected tab id: ${binding.mainTabsNavigation.selectedItemId}")
            }
        }
        toolbarJob?.cancel()
        toolbarJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.displayToolbar.collectLatest {
                // When hidden, the toolbar and view3 both move up by 56 dp. When shown, they
                // return to 0.
                binding.toolbar.animate().translationY(if (it) 0f else (-56).dpF).start()
                binding.view3.animate().translationY(if (it) 0f else (-56).dpF).start()
            }
        }
    }

    private fun setupUI() {
        binding.toolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
        binding.mainRefreshSrl.setOnRefreshListener { vm.refresh() }
        binding.channelsRecyclerRv.adapter = channelsAdapter
        binding.channelsRecyclerRv.layoutManager = LinearLayoutManager(requireContext())
        binding.channelsRecyclerRv.layoutManager?.isItemPrefetchEnabled = false
        binding.channelsRecyclerRv.itemAnimator = null
    }

    // ==============================================================================
    // Overrides
    // ==============================================================================
    override fun onBackPress() {
        // Back closes this activity and the activities below it in the task with the same
        // affinity, instead of popping navigation.
        requireActivity().finishAffinity()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> navToSearch()
            R.id.menuCrateChat -> findNavController().navigate(R.id.usersFragment)
            R.id.menu_settings -> findNavController().navigate(R.id.NavigateToSettings)
            R.id.menu_edit -> ProfileEditFragment.show(childFragmentManager)
        }
        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        vm.checkPopups()
        setupTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupTabs()
        setupData()

        AdsManager.loadStartAd()

        // The refresh spinner starts at 56 dp and ends at 100 dp.
        binding.mainRefreshSrl.setProgressViewOffset(false, 56.dpI, 100.dpI)

        // The argument is cleared after it is used, so recreating the view does not force the
        // chats tab again.
        if (arguments?.get("tab") == "chats") {
            arguments?.putString("tab", null)
            binding.mainTabsNavigation.selectedItemId = R.id.nav_tab_chats
        }

        val intentUri = requireActivity().intent?.data
        // The launch intent's data is cleared after use, so this deep link opens the chat list
        // only once per intent.
        if (intentUri?.toString() == "brasarel://chat_list") {
            binding.mainTabsNavigation.menu.findItem(R.id.nav_tab_chats).isChecked = true
            Tabs.Chats.let {
                replaceFragment(it)
                setTabMenu(it.menu)
            }
            requireActivity().intent.data = null
        }

        setupChatUnread()

        binding.channelsListContainer.setOnClickListener {
            binding.channelsListContainer.isVisible = false
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.state.collectLatest { data ->
                onScreenStateReceived(data)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.popupState.collectLatest { data ->
                onPopupStateReceived(data)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.unreadNotes.collectLatest { unread ->
                binding.mainTabsNavigation.getOrCreateBadge(R.id.nav_tab_profile).apply {
                    number = unread
                    // Unlike the chat badge, this badge shows only for positive counts.
                    isVisible = unread > 0
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.brasarel_primary)
                    badgeTextColor = ContextCompat.getColor(requireContext(), R.color.brasarel_primary_contrast)
                }
            }
        }
    }

    // ==============================================================================
    // Companion & listeners
    // ==============================================================================
    companion object {
        private const val TAG = "MainFragment"
    }

    private val onItemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        Log.d(TAG, "selected tab id changed: ${item.itemId}")
        when (item.itemId) {
            R.id.nav_tab_feed -> {
                Tabs.Feed.let {
                    replaceFragment(it)
                    setTabMenu(it.menu)
                }
                binding.mainRefreshSrl.isEnabled = true
            }
            R.id.nav_tab_stories -> {
                Tabs.Stories.let {
                    replaceFragment(it)
                    setTabMenu(it.menu)
                }
                binding.mainRefreshSrl.isEnabled = true
            }
            R.id.nav_tab_stories2 -> {
                Tabs.Stories2.let {
                    replaceFragment(it)
                    setTabMenu(it.menu)
                }
                binding.mainRefreshSrl.isEnabled = true
            }
            R.id.nav_tab_pinned -> {
                Tabs.Pinned.let {
                    replaceFragment(it)
                    setTabMenu(it.menu)
                }
                binding.mainRefreshSrl.isEnabled = true
            }
            R.id.nav_tab_chats -> {
                // Opening chats marks the chat tooltip as skipped.
                TooltipManager.skip(Tooltip.Chat)
                Tabs.Chats.let {
                    replaceFragment(it)
                    val menu = if (BuildConfig.CHAT_ALLOW_CREATE_CHAT && Brasarel.isUserRegistered()) {
                        it.menu
                    } else {
                        Tabs.Feed.menu
                    }
                    setTabMenu(menu)
                }
                binding.mainRefreshSrl.isEnabled = true
            }
            R.id.nav_tab_profile -> {
                Tabs.Me.let {
                    replaceFragment(it)
                    setTabMenu(it.menu)
                }
                // Pull-to-refresh is turned off only on the profile tab. Every other tab turns it
                // back on.
                binding.mainRefreshSrl.isEnabled = false
            }
        }
        // Any tab selection shows the toolbar again, even if a tab had hidden it.
        vm.displayToolbar.value = true
        true
    }

    /**
     * Reselection is forwarded only when the current tab implements IMainTab. Otherwise it does
     * nothing.
     */
    private val onItemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
        (childFragmentManager.findFragmentById(R.id.tab_container) as? IMainTab)
            ?.onReselected()
    }
}
