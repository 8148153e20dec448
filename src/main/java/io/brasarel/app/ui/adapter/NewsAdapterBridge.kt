/*
 * Set of callbacks through which feed cards report taps on posts, stories, users, comments,
 * reactions, sharing and chats; every member is a var, so the host can swap a handler after cards
 * exist.
 */
package io.brasarel.app.ui.adapter

import android.view.View

import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable

interface NewsAdapterBridge {
    var onPostClick: (View, PostTable) -> Unit
    var onTranslateClick: (View, PostTable) -> Unit
    var onStoryClick: (View, PostTable.Story) -> Unit
    var onMoreActionsClick: (View, PostTable) -> Unit
    var onUserClick: (View, Long) -> Unit
    var onCommentLongClick: (View, PostTable.PostComment) -> Unit
    var onChatClick: (Long) -> Unit
    var onCommentLike: (View, PostTable, PostTable.PostComment) -> Unit
    var onReactionsClick: (View, PostTable, ReactionsTable.Reactions) -> Unit
    var onShareClick: (View, PostTable) -> Unit
    var onPublicChatsClick: () -> Unit
    var onCommentsClick: (View, PostTable, PostTable.PostComment?, Boolean, Boolean) -> Unit
}
