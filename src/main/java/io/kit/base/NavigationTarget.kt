package io.kit.base

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.brasarel.navigation.Deeplinks

/**
 * A screen that a fragment asks for by what it shows, not by its route.
 */
interface NavigationTarget

/**
 * Opens navigation targets from a fragment through its NavController.
 */
class TargetNavigator(private val fragment: Fragment) {
    fun navigate(target: NavigationTarget) {
        val request = when (target) {
            is NavigationTargets.PostAbuseReportTarget -> Deeplinks.AbuseReports.ReportOnPost(target.postId)
            is NavigationTargets.UserAbuseReportTarget -> Deeplinks.AbuseReports.ReportOnUser(target.userId)
            is NavigationTargets.CommentAbuseReportTarget -> Deeplinks.AbuseReports.ReportOnComment(target.commentId)
            else -> error("Unknown navigation target $target")
        }
        fragment.findNavController().navigate(request)
    }
}

fun Fragment.navigator() = TargetNavigator(this)
