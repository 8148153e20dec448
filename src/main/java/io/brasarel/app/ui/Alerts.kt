/*
 * Builds and shows the app's small dialogs. `waiting` creates a "please wait" dialog whose only
 * content is the dialog_wait layout. `showWaiting` shows it, and `showLoading` shows a
 * non-cancelable one for a fragment. The message dialogs show a text with an OK button, and the
 * app-lock one takes its text from a string resource.
 */
package io.brasarel.app.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import io.brasarel.app.R

/**
 * The app's small dialogs: a "please wait" box while work runs, and plain messages.
 */
object Alerts {

    fun waiting(context: Context, cancelable: Boolean): AlertDialog = AlertDialog.Builder(context)
        .setCustomTitle(LayoutInflater.from(context).inflate(R.layout.dialog_wait, null, false))
        .setCancelable(cancelable)
        .create()

    fun showWaiting(context: Context, cancelable: Boolean): AlertDialog =
        waiting(context, cancelable).apply { show() }

    /**
     * Not cancelable, so the caller must dismiss the returned dialog. `requireContext` throws if
     * the fragment is not attached.
     */
    fun showLoading(fragment: Fragment): AlertDialog = showWaiting(fragment.requireContext(), false)

    fun showSimpleMessageDialog(activity: Activity, message: String): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()

    fun showAppLockReqiredDialog(activity: Activity): AlertDialog =
        showSimpleMessageDialog(activity, activity.getString(R.string.error_app_lock_required))
}
