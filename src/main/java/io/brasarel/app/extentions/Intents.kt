/*
 * Extension helpers that wrap a Context or Activity in a composer and launch outside screens from
 * it. Each profile opener turns a handle or partial address into a full https URL, then opens it
 * in a Custom Tab through openCustomTab. shareText hands text to the system share chooser.
 */
package io.brasarel.app.extentions

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ShareCompat

fun Context.getIntents() = ContextIntentComposer(this)

fun Activity.getIntents() = ActivityIntentComposer(this)

fun ContextIntentComposer.openCustomTab(link: String) =
    CustomTabsIntent
        .Builder()
        .build()
        .launchUrl(context, Uri.parse(link))

fun ContextIntentComposer.openFacebookProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("facebook.com") -> openCustomTab("https://$link")
        else -> openCustomTab("https://facebook.com/$link")
    }
}

fun ContextIntentComposer.openInstagramProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("instagram.com") -> openCustomTab("https://$link")
        else -> openCustomTab("https://instagram.com/$link")
    }
}

fun ContextIntentComposer.openLinkedInProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("www.linkedin.com/") -> openCustomTab("https://$link")
        else -> openCustomTab("https://www.linkedin.com/in/$link")
    }
}

fun ContextIntentComposer.openSnapchatProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("snapchat.com") -> openCustomTab("https://$link")
        else -> openCustomTab("https://snapchat.com/add/$link")
    }
}

fun ContextIntentComposer.openTiktokProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("www.tiktok.com") -> openCustomTab("https://$link")
        else -> openCustomTab("https://www.tiktok.com/$link")
    }
}

fun ContextIntentComposer.openTwitterProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("twitter.com") -> openCustomTab("https://$link")
        else -> openCustomTab("https://twitter.com/$link")
    }
}

fun ContextIntentComposer.openYoutubeProfile(link: String) {
    when {
        link.startsWith("https://") -> openCustomTab(link)
        link.startsWith("youtube.com") -> openCustomTab("https://$link")
        else -> openCustomTab("https://youtube.com/user/$link")
    }
}


fun ActivityIntentComposer.shareText(message: String) {
    ShareCompat.IntentBuilder
        .from(activity)
        .setType("text/*")
        .setText(message)
        .startChooser()
}
