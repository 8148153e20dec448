/*
 * Defines the app's main navigation tabs. Each tab ties together a menu item id, an icon, a title,
 * a position resource, a fragment factory and an options menu. Positions are integer resource ids,
 * so the tab order is read from resources each time it is needed. The companion looks tabs up by
 * item id and picks the starting tab.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import io.brasarel.app.R
import io.brasarel.app.ui.main.chats.ChatTabsFragment
import io.brasarel.app.ui.main.stories2.Stories2Fragment
import io.brasarel.app.ui.pinned.PinnedFragment
import io.brasarel.app.v2.presentation.ui.main.me.MeTabFragment

enum class Tabs(val id: Int,
				val icon: Int,
				val title: Int,
				val position: Int,
				val fragment: () -> Fragment,
				val menu: Int,
) {
	Feed(
		R.id.nav_tab_feed,
		R.drawable.ic_tab_feed,
		R.string.label_menu_feed,
		R.integer.tab_feed_position,
		::feedFragmentProvider,
		R.menu.menu_tab_default
	),
	Stories(
		R.id.nav_tab_stories,
		R.drawable.ic_tab_stories,
		R.string.label_menu_stories,
		R.integer.tab_stories_position,
		::storiesFragmentProvider,
		R.menu.menu_tab_default
	),
	Stories2(
		R.id.nav_tab_stories2,
		R.drawable.ic_tab_stories,
		R.string.label_menu_stories,
		R.integer.tab_stories2_position,
		{ Stories2Fragment() },
		R.menu.menu_tab_default
	),
	Pinned(
		R.id.nav_tab_pinned,
		R.drawable.ic_tab_pinned,
		R.string.label_menu_pinned,
		R.integer.tab_pinned_position,
		{ PinnedFragment() },
		R.menu.menu_tab_default
	),
	Chats(
		R.id.nav_tab_chats,
		R.drawable.ic_tab_chat,
		R.string.label_menu_chats,
		R.integer.tab_chats_position,
		{ ChatTabsFragment() },
		R.menu.menu_tab_chats
	),
	Me(
		R.id.nav_tab_profile,
		R.drawable.ic_tab_me,
		R.string.label_menu_notes,
		R.integer.tab_notes_position,
		{ MeTabFragment() },
		R.menu.menu_tab_profile
	);


	companion object {

		/**
		 * Throws NullPointerException when no tab has the given id, so callers must pass one of
		 * the ids listed above.
		 */
		fun findById(id: Int): Tabs = values().find { it.id == id }!!

		// The start tab is the one with the lowest configured position.
		fun start(context: Context): Tabs {
			return values()
				.reduceOrNull { curr, new ->
					val currPos = context.resources.getInteger(curr.position)
					val newPos = context.resources.getInteger(new.position)
					// When two positions are equal, the tab declared earlier wins: if Feed and
					// Stories both resolve to 0, the result is Feed.
					if (currPos <= newPos) curr else new
				}!!
		}
	}
}
