/*
 * Moves a web page's fullscreen custom view over the activity's decor view in immersive mode, and
 * later restores the earlier system UI flags and orientation. onShowCustomView saves the view, its
 * callback and the current UI state, which onHideCustomView reads back. A hide must therefore
 * follow a show, and a hide on its own throws on the null fields.
 */
package io.kit.base.web

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

class FullscreenDecorator {
	private var customView: View? = null
	private var customViewCallback: WebChromeClient.CustomViewCallback? = null
	private var uiVisibility: Int? = null
	private var uiOrientation: Int? = null

	/**
	 * Resolves the host activity from the view's context, either directly or one ContextWrapper
	 * level down; any other context throws IllegalStateException.
	 */
	fun View.activity(): Activity {
		val context = this.context
		return when (context) {
			is Activity -> context
			is ContextWrapper -> context.baseContext as? Activity
			else -> throw IllegalStateException("Can't find activity for ficen view")
		} ?: throw IllegalStateException("Can't find activity for ficen view")
	}

	fun onHideCustomView() {
		val activity = customView!!.activity()
		(activity.window.decorView as FrameLayout).removeView(customView)
		// Notifies the WebChromeClient callback after the view is detached, then restores the
		// saved flags and orientation.
		customViewCallback!!.onCustomViewHidden()
		activity.window.decorView.systemUiVisibility = uiVisibility!!
		activity.requestedOrientation = uiOrientation!!
		customView = null
		customViewCallback = null
	}

	fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
		val activity = view.activity()
		customView = view
		customViewCallback = callback
		uiVisibility = activity.window.decorView.systemUiVisibility
		uiOrientation = activity.requestedOrientation
		(activity.window.decorView as FrameLayout).run {
			view.setBackgroundColor(Color.BLACK)
			addView(customView,
			        FrameLayout.LayoutParams(
					        ViewGroup.LayoutParams.MATCH_PARENT,
					        ViewGroup.LayoutParams.MATCH_PARENT))
		}
		activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			or View.SYSTEM_UI_FLAG_FULLSCREEN
			or View.SYSTEM_UI_FLAG_IMMERSIVE)
		activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
	}
}
