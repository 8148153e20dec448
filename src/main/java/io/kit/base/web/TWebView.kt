/*
 * A WebView whose loadUrl rewrites each URL through UriMapper and then UriDecorator on a
 * background coroutine before loading it on the main thread.
 */
package io.kit.base.web

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TWebView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null
) : WebView(fixedContext(context), attrs) {
	companion object {
		// On API 21 and 22 the WebView is built on a fresh configuration context
		private fun fixedContext(context: Context): Context =
				if (Build.VERSION.SDK_INT in 21..22) context.createConfigurationContext(Configuration())
				else context
	}

	override fun loadUrl(url: String) {
		GlobalScope.launch {
			val nextUrl = UriDecorator.transformUrl(UriMapper.transformUrl(url))
			// Main.immediate is needed because a WebView must be driven from the main thread;
			// loadUrl returns before the page load actually starts.
			launch(Dispatchers.Main.immediate) {
				Log.d("TWebView", "loadUrl(url:$nextUrl)")
				super.loadUrl(nextUrl)
			}
		}
	}
}
