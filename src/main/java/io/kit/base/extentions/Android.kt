/*
 * Small Activity, Fragment and Window helpers for the soft keyboard, snackbars and toasts, each
 * acting on the current context or view.
 */
package io.kit.base.extentions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

val Window.softInputMode: Int
    get() {
        return attributes.softInputMode
    }

fun Activity.hideKeyboard(view: View? = null) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to the focused view, then to a new View, so a non-null view is always passed.
    val v = view ?: currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(v.windowToken, 0)
}

fun Activity.showKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val v = view ?: currentFocus ?: View(this)
    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.snack(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
    // Shows nothing when the fragment has no view, for example before its view is created or after
    // it is destroyed.
    view?.let {
        Snackbar.make(it, message, duration).show()
    }
}

fun Activity.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

fun Fragment.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // requireContext throws IllegalStateException if the fragment is not attached.
    Toast.makeText(requireContext(), resId, duration).show()
}

fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), message, duration).show()
}
