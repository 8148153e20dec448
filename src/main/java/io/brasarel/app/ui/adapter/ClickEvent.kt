package io.brasarel.app.ui.adapter

import android.view.View
import io.brasarel.sdk.data.db.tables.PostTable

/** A click on a card, as the paging adapter hands it on. */
sealed class ClickEvent {
    sealed class PostClickEvent : ClickEvent() {
        class MoreActionsClick(val view: View, val post: PostTable) : PostClickEvent()
        class PostCommentLongClick(val view: View, val comment: PostTable.PostComment) : PostClickEvent()
    }
}
