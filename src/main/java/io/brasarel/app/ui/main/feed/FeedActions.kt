package io.brasarel.app.ui.main.feed

import androidx.lifecycle.LifecycleCoroutineScope
import io.brasarel.app.databinding.AddContentButtonBinding
import io.brasarel.app.utils.android.ScrollDirection
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import kotlinx.coroutines.launch

/** What a pick in a card's reactions popup does: it sets (or takes back) the user's reaction. */
internal fun FeedFragment.reactionsPopupAction(
    post: PostTable,
    reactions: ReactionsTable.Reactions,
    scope: LifecycleCoroutineScope,
): (ReactionsTable.Reaction) -> Unit = { reaction ->
    scope.launch { viewmodel.react(post, reactions, reaction).join() }
}

/** The add-content button hides while the list scrolls down and comes back when it scrolls up. */
internal fun setupAddContentButtonScrollListener(addContent: AddContentButtonBinding): (ScrollDirection) -> Unit = {
    when (it) {
        ScrollDirection.TOP -> addContent.addDraftButton.showMenuButton(true)
        ScrollDirection.BOTTOM -> addContent.addDraftButton.hideMenuButton(true)
    }
}
