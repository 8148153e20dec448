/*
 * Extension functions on Navigation that open a story screen through a deeplink and show a popup
 * of card actions. Story navigation calls navigate first and then logs an OpenStoryEvent, so a
 * throwing navigate skips the event. Popups collect icon, label and click-action triples, adding
 * each only when its flag or post setting allows, then hand them to showShareOptionsPopup.
 */
package io.brasarel.app.v2.presentation.navigation

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.OpenStoryEvent
import io.brasarel.app.utils.ShareUtil
import io.brasarel.app.utils.isForwardingEnabled
import io.brasarel.app.utils.isSharingEnabled
import io.brasarel.app.v2.entities.posts.Post
import io.brasarel.app.v2.presentation.ui.forward.ForwardSheetDialog
import io.brasarel.app.v2.presentation.ui.share.showShareOptionsPopup
import io.brasarel.config.Configuration
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import org.koin.core.context.GlobalContext

/**
 * The channel comes from the SDK's active channel, not from the post.
 */
fun Navigation.navigateToStoryDetailsScreen(post: Post) {
    val channel = Brasarel.getActiveChannel()
    this.findNavControllerCompat().navigate(Deeplinks.Stories.Story(
        channel,
        post.storyId,
        post.storyName,
    ))
    Analytics.trackEvent(OpenStoryEvent(post.storyId, post.storyName))
}

/**
 * An Activity is itself a Context; any other implementer throws.
 */
fun Navigation.requireContext() : Context = when (this) {
        is Activity -> this
        is Fragment -> this.requireContext()
        else -> throw IllegalStateException("Can't get context")
    }

fun Navigation.showCardActionsPopup(view: View, post: Post, showShare:Boolean, showForward:Boolean) {
    // Share and forward need a FragmentActivity for its supportFragmentManager; any other host
    // only logs and shows no popup.
    val hostActivity = when (this) {
        is FragmentActivity -> this
        is Fragment -> this.requireActivity()
        else -> {
            Log.e("DetailsNavigation","Only activity or fragment must implement DetailsNavigation")
            return
        }
    }

    // Each entry is icon resource, label resource and click action; both actions reuse the same
    // icon.
    val actions = mutableListOf<Triple<Int,Int,()->Unit>>()

    if(showShare) {
        actions.add(Triple(R.drawable.ic_share_black, R.string.share) {
            ShareUtil.share(hostActivity, post)
        })
    }

    if(showForward) {
        actions.add(Triple(R.drawable.ic_share_black, R.string.forward) {
            ForwardSheetDialog.show(hostActivity.supportFragmentManager, post.id)
        })
    }

    view.showShareOptionsPopup(actions)
}

/**
 * Same as the Post overload, but the caller supplies the channel.
 */
fun Navigation.navigateToStoryDetailsScreen(channelId:Long, storyId:Long, storyTitle:String) {
    this.findNavControllerCompat().navigate(Deeplinks.Stories.Story(
        channelId,
        storyId,
        storyTitle,
    ))
    Analytics.trackEvent(OpenStoryEvent(storyId, storyTitle))
}

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Navigation.showCardActionsPopup(parent: Fragment, view: View, post: PostTable) {
    val actions = mutableListOf<Triple<Int,Int,()->Unit>>()

    // Configuration is pulled straight from Koin's root scope, whose scopeRegistry access needs
    // the internal-API opt-in.
    val config = GlobalContext.get().scopeRegistry.rootScope.get<Configuration>()

    if(post.isSharingEnabled()) {
        actions.add(Triple(R.drawable.ic_share_black, R.string.share) {
            ShareUtil.share(parent.requireActivity(), post)
        })
    }

    if(post.isForwardingEnabled()) {
        actions.add(Triple(R.drawable.ic_share_black, R.string.forward) {
            ForwardSheetDialog.show(parent.requireActivity().supportFragmentManager, post.id)
        })
    }

    // Reporting navigates through parent rather than this Navigation, to the abuse-report deeplink
    // for the post id.
    if(config.abuseReports.isEnabled()) {
        actions.add(Triple(R.drawable.ic_share_black, R.string.report) {
            parent
                .findNavController()
                .navigate(Deeplinks.AbuseReports.ReportOnPost(post.id))
        })
    }

    // When every check fails, an empty list is still passed on.
    view.showShareOptionsPopup(actions)
}
