/*
 * Maps each channel tab to its build-config settings: whether it is shown, its position and its
 * menu item id. Only the visibility check also reads SDK state, so its result can change at
 * runtime while the other values are fixed per build. The Profile tab is driven by the notes
 * flags.
 */
package io.brasarel.app.v2.presentation.ui.main.tabs

import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel

/** Активна ли вкладка с учётом конфига сборки и состояния SDK. */
fun Channel.Tab.getEnabled(): Boolean = when (this) {
    is Channel.Tab.Feed -> BuildConfig.TAB_FEED_ENABLED
    is Channel.Tab.Stories -> BuildConfig.TAB_STORIES_ENABLED
    is Channel.Tab.Stories2 -> BuildConfig.TAB_STORIES2_ENABLED
    is Channel.Tab.Pinned ->
        /* pinned показывается только при наличии pinned-тега в конфигурации. */
        Brasarel.configuration.hasPinnedTag && BuildConfig.TAB_PINNED_ENABLED
    is Channel.Tab.Profile -> BuildConfig.TAB_NOTES_ENABLED
    is Channel.Tab.Chats ->
        /* чаты: при включённом чате — для зарегистрированных или в демо-режиме. */
        BuildConfig.CHAT_ENABLED &&
            (Brasarel.isUserRegistered.invoke() || BuildConfig.CHAT_VISIBLE_FOR_DEMO)
}

/**
 * The position comes straight from BuildConfig, and nothing here checks that positions are
 * distinct or contiguous.
 */
fun Channel.Tab.getPosition(): Int = when (this) {
    is Channel.Tab.Feed -> BuildConfig.TAB_FEED_POSITION
    is Channel.Tab.Stories -> BuildConfig.TAB_STORIES_POSITION
    is Channel.Tab.Stories2 -> BuildConfig.TAB_STORIES2_POSITION
    is Channel.Tab.Pinned -> BuildConfig.TAB_PINNED_POSITION
    is Channel.Tab.Profile -> BuildConfig.TAB_NOTES_POSITION
    is Channel.Tab.Chats -> BuildConfig.TAB_CHATS_POSITION
}

/**
 * Returns a per-tab Boolean straight from BuildConfig, without the SDK checks that getEnabled
 * adds. For Chats it reads TAB_CHATS_ENABLED rather than CHAT_ENABLED.
 */
fun Channel.Tab.getDefaultIconRes(): Boolean = when (this) {
    is Channel.Tab.Feed -> BuildConfig.TAB_FEED_ENABLED
    is Channel.Tab.Stories -> BuildConfig.TAB_STORIES_ENABLED
    is Channel.Tab.Stories2 -> BuildConfig.TAB_STORIES2_ENABLED
    is Channel.Tab.Pinned -> BuildConfig.TAB_PINNED_ENABLED
    is Channel.Tab.Profile -> BuildConfig.TAB_NOTES_ENABLED
    is Channel.Tab.Chats -> BuildConfig.TAB_CHATS_ENABLED
}

/** Menu item id вкладки. */
fun Channel.Tab.getItemId(): Int = when (this) {
    is Channel.Tab.Feed -> R.id.nav_tab_feed
    is Channel.Tab.Stories -> R.id.nav_tab_stories
    is Channel.Tab.Stories2 -> R.id.nav_tab_stories2
    is Channel.Tab.Pinned -> R.id.nav_tab_pinned
    is Channel.Tab.Profile -> R.id.nav_tab_profile
    is Channel.Tab.Chats -> R.id.nav_tab_chats
}
