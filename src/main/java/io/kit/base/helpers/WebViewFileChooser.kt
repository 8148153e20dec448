package io.kit.base.helpers

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Runs a web page's file chooser intent through the hosting activity and hands back the picked
 * files, or null when nothing was picked or the view is not in an activity.
 */
object WebViewFileChooser {
    private const val KEY = "web-file-chooser"

    fun selectFile(webView: WebView, intent: Intent, callback: (Array<Uri>?) -> Unit) {
        val activity = webView.context as? ComponentActivity ?: return callback(null)
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(KEY, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            callback(WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data))
        }
        try {
            launcher.launch(intent)
        } catch (e: Exception) {
            launcher.unregister()
            callback(null)
        }
    }
}
