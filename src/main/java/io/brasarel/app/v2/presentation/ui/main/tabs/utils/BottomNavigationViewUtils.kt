/*
 * Helpers that keep a BottomNavigationView menu in step with a list of Channel.Tab values and fill
 * in each item's title and icon. setTabs matches existing menu item ids against each tab's
 * getItemId, then removes, adds or refreshes items, calling loadIcon for each added or refreshed
 * item so the icon arrives asynchronously through Glide. Titles come from title, which prefers the
 * tab's own name for the device language over a string resource.
 */
package io.brasarel.app.v2.presentation.ui.main.tabs.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Menu
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.brasarel.app.R
import io.brasarel.app.core.GlideApp
import io.brasarel.app.v2.presentation.ui.main.tabs.getItemId
import io.brasarel.app.v2.presentation.ui.main.tabs.getPosition
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.util.missing
import java.util.Locale
import android.view.MenuItem

/**
 * Glide has no view to load into here, so the custom target writes each result straight into the
 * menu item's icon; a null url shows the launcher icon as the fallback.
 */
fun MenuItem.loadIcon(context: Context, url: String?) {
    GlideApp.with(context)
            .asDrawable()
            .load(url)
            .fallback(R.drawable.ic_launcher)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    icon = placeholder
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    icon = errorDrawable
                    Log.d("MenuItem", "on icon failed, $url")
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    icon = resource
                    Log.d("MenuItem", "on icon loaded,${title} -> $url")
                }
            })
}

// Syncs the menu with the tabs: removes stale items, adds new ones and refreshes the rest.
fun BottomNavigationView.setTabs(tabs: List<Channel.Tab>, onSelected: (Int) -> Unit) {
    val menu = this.menu

    // An empty menu gives the range 0..-1 and so no items; these snapshots are taken before any
    // removal below, so later lookups see the original menu.
    val menuItems = (0..menu.size()-1).map { index -> menu.getItem(index) }
    val mapMenuItems = menuItems.associateBy { item -> item.itemId }

    val outdated = mapMenuItems.keys
            .filter { id -> tabs.none { it.getItemId() == id } }

    val toBeAdded = tabs
            .filter { tab -> mapMenuItems.keys.none { it == tab.getItemId() } }

    val toBeUpdated = tabs missing toBeAdded

    outdated.forEach { id -> menu.removeItem(id) }

    toBeAdded.forEach { tab ->
        val id = tab.getItemId()
        val order = tab.getPosition()
        val item = menu.add(Menu.NONE, id, order, tab.title(context))
        item.loadIcon(context, tab.icon)
    }

    toBeUpdated.forEach { tab ->
        val item = mapMenuItems[tab.getItemId()] ?: return@forEach
        item.title = tab.title(context)
        item.loadIcon(context, tab.icon)
    }

    Log.d("BottomNavigationView", "selected item ${selectedItemId}")
    // onSelected runs only when the menu was empty before this call and now holds items, that is
    // on the first fill, with whatever selectedItemId reports at that moment.
    if (mapMenuItems.isEmpty() && menu.size() >= 1) {
        onSelected(selectedItemId)
    }
}

fun Channel.Tab.title(context: Context): String {
    val idTitle: Int = when (this) {
        is Channel.Tab.Chats -> R.string.label_menu_chats
        is Channel.Tab.Feed -> R.string.label_menu_feed
        is Channel.Tab.Pinned -> R.string.label_menu_pinned
        is Channel.Tab.Profile -> R.string.label_menu_notes
        is Channel.Tab.Stories -> R.string.label_menu_stories
        is Channel.Tab.Stories2 -> R.string.label_menu_stories
    }
    val shortCode = Locale.getDefault().language
    // Keys are reduced to language codes, so a device locale of pt-BR matches a name entry for pt;
    // with no match the string resource is used.
    val finalTitles = name.mapKeys { it.key.language }

    return finalTitles[shortCode] ?: context.getString(idTitle)
}
