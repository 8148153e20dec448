/*
 * Connects a WebView to a WebDelegate: it applies fixed settings, sends each navigation to the
 * delegate or the system by URL scheme, and forwards progress, title, fullscreen, permission,
 * file-chooser and download events. setDelegate is the public entry point and calls
 * createWebDelegate. getDomain and getQuery split app-scheme URLs into a host and a decoded query
 * map for the delegate. Calling it again replaces both clients and the download listener.
 */
package io.kit.base.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import io.kit.base.helpers.WebViewFileChooser
import io.brasarel.config.Configuration
import java.net.URLDecoder
import org.koin.core.context.GlobalContext

@SuppressLint("SetJavaScriptEnabled")
private fun createWebDelegate(view: WebView, delegate: WebDelegate) {

    view.setInitialScale(100)

    view.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        allowFileAccess = true
        setSupportZoom(true)
        loadWithOverviewMode = true
        useWideViewPort = true
        displayZoomControls = true
        // The user agent comes from the Koin global container, so Koin must be started with a
        // Configuration registered before this runs.
        userAgentString = GlobalContext.get().get<Configuration>().userAgent
    }

    // One decorator instance is shared by the show and hide callbacks of this WebView.
    val fullScreenDecorator = FullscreenDecorator()

    view.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("WebDelegate", "url: $url")
            // The scheme is the text before the first "://"; split always yields at least one
            // element, so "mailto:a@b" becomes the whole scheme and goes to the system handler
            // below.
            val scheme = url.split("://").firstOrNull() ?: ""
            when (scheme) {
                "http" -> return delegate.shouldOverrideHttpLoading(view, url)
                "https" -> return delegate.shouldOverrideHttpLoading(view, url)
                "ftp" -> return delegate.shouldOverrideFtpLoading(view, url)
                "app" -> {
                    val domain = getDomain(url) ?: ""
                    return delegate.onHandleAppSheme(view, domain, getQuery(url))
                }
                "intent" -> return try {
                    // Clearing the component and selector makes the system resolve the intent by
                    // its action and data, and the browsable category limits it to activities
                    // declaring that category; any failure returns false so the WebView loads the
                    // URL itself.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setComponent(null)
                    intent.setSelector(null)
                    view.context.startActivity(intent)
                    true
                } catch (ignored: Exception) {
                    false
                }
            }
            // Any other scheme is handed to the system
            try {
                // Flags 0 parse the URL as plain data; a failure is swallowed and true is still
                // returned, so the WebView never loads these URLs.
                view.context.startActivity(Intent.parseUri(url, 0))
            } catch (ignored: Exception) {
            }
            return true
        }
    }

    val hostView = view
    view.webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Callbacks arriving while the WebView is detached are dropped.
            if (!view.isAttachedToWindow) return
            delegate.onLoadProgress(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            if (!view.isAttachedToWindow) return
            delegate.onTitleReceived(view, title)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // hostView is needed because the parameter named view here is the custom fullscreen
            // view, not the WebView.
            if (!hostView.isAttachedToWindow) return
            fullScreenDecorator.onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            if (!view.isAttachedToWindow) return
            fullScreenDecorator.onHideCustomView()
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            Log.d("WebDelegate", "onPermissionRequest() called with: request = ${request.resources.joinToString()}")

            // Runtime permission prompts need the activity's result registry; other contexts
            // return early.
            val activity = view.context as? AppCompatActivity ?: return

            // Only the first resource is checked; protected media is granted without any Android
            // prompt.
            if (request.resources.first() == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID) {
                return request.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
            }

            // Maps a web resource to the Android permissions it needs
            val mapPermission: (String) -> List<String> = { resource ->
                when (resource) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> listOf(Manifest.permission.CAMERA)
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> listOf(Manifest.permission.RECORD_AUDIO)
                    else -> emptyList()
                }
            }

            // lateinit lets the result callback unregister its own launcher, which is required
            // because registering on the registry directly is not lifecycle-managed; each request
            // reuses the key "web-permission".
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = activity.activityResultRegistry.register("web-permission", ActivityResultContracts.RequestMultiplePermissions()) {
                launcher.unregister()
                // all() on an empty result map is true, so the web request is granted.
                if (it.values.all { granted -> granted }) {
                    Log.d("WebDelegate", "onPermissionRequest() granted")
                    request.grant(request.resources)
                } else {
                    Log.d("WebDelegate", "onPermissionRequest() deny")
                    request.deny()
                }
            }

            // For example video plus audio capture becomes [CAMERA, RECORD_AUDIO]; unknown
            // resources add nothing.
            val permissions=
                request.resources
                    .map { mapPermission(it) }
                    .flatten()
                    .toTypedArray()

            Log.d("WebDelegate", "onPermissionRequest() called with: permissions = ${permissions.joinToString()}")

            launcher.launch(
                permissions
            )
        }


        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returning false tells the WebView no chooser was shown.
            if (!view.isAttachedToWindow) return false
            val intent = fileChooserParams.createIntent()
            WebViewFileChooser.selectFile(webView, intent) { result ->
                filePathCallback.onReceiveValue(result)
            }
            return true
        }
    }

    // Only the URL and MIME type reach the delegate.
    view.setDownloadListener { url, _, _, mimetype, _ ->
        delegate.onFileDownload(url, mimetype)
    }
}


private fun getDomain(url: String): String? {
    return url.split("://").getOrNull(1)?.split("/", "?")?.firstOrNull()
}

private fun getQuery(url: String): Map<String, String> {
    // The query is the text after the first "?"; "a=1&b=x%20y&c" gives {a=1, b=x y, c=""}, "k=a=b"
    // keeps only "a", and a repeated key keeps its last value.
    return url.split("?").getOrNull(1)?.split("&")
        ?.map { part ->
            part.split("=").let {
                it.getOrElse(0) { "" } to it.getOrNull(1)
            }
        }
        ?.map {
            it.first to URLDecoder.decode(it.second.orEmpty(), "utf-8")
        }
        ?.toMap()
        .orEmpty()
}


fun WebView.setDelegate(value: WebDelegate) {
    createWebDelegate(this, value)
}
