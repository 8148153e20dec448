package io.brasarel.app.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds and starts the intents that leave the app from [context].
 */
open class ContextIntentComposer(val context: Context) {

    /**
     * Opens [uri] in the app that handles it (a browser, or Zoom for a meeting link).
     */
    fun openBrowser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openWebPage(url: String) = openBrowser(Uri.parse(url))
}

class ActivityIntentComposer(val activity: Activity) : ContextIntentComposer(activity)

val Context.intents: ContextIntentComposer
    get() = getIntents()

val Activity.intents: ActivityIntentComposer
    get() = getIntents()
