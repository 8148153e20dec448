/*
 * Lets a web view host react to load progress, titles and downloads, and decide on app-scheme,
 * HTTP and FTP links; each method has a no-op or false default, so implementers override only what
 * they need.
 */
package io.kit.base.web

import android.webkit.WebView

interface WebDelegate {

    fun onLoadProgress(view: WebView, progress: Int) {
        // Do nothing
    }

    fun onTitleReceived(view: WebView, title: String) {
        // Do nothing
    }

    fun onFileDownload(url: String, mimeType: String) {
        // Do nothing
    }

    fun onHandleAppSheme(
        view: WebView,
        path: String,
        params: Map<String, String>,
    ): Boolean {
        return false
    }

    fun shouldOverrideHttpLoading(view: WebView, url: String): Boolean {
        return false
    }

    fun shouldOverrideFtpLoading(view: WebView, url: String): Boolean {
        return false
    }
}
