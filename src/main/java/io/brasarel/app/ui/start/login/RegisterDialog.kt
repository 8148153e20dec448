/*
 * Shows the registration page full-screen inside a dialog that holds a single web view. The view
 * is created in onCreateView, then in onViewCreated it gets this dialog as its web delegate and
 * loads the register link. It is paused and resumed together with the fragment. show creates a new
 * dialog and attaches it under a fixed tag.
 */
package io.brasarel.app.ui.start.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.kit.base.web.TWebView
import io.kit.base.web.WebDelegate
import io.kit.base.web.setDelegate
import io.brasarel.app.R

class RegisterDialog : DialogFragment(), WebDelegate {

    /**
     * Assigned in onCreateView; reading it before that throws, because the property is lateinit.
     */
    lateinit var mWebView: WebView

    override fun getTheme(): Int {
        return R.style.TDialog_Fullscreen
    }
    companion object {
        fun show(fm: FragmentManager): RegisterDialog {
            val dialog = RegisterDialog()
            dialog.show(fm, "RegisterDialog")
            return dialog
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupUI() {
        mWebView.setDelegate(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mWebView = TWebView(requireContext())
        return mWebView
    }

    override fun onPause() {
        super.onPause()
        // The page is paused while the dialog is paused and resumed in onResume.
        mWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is attached before loadUrl, so it is already in place when the first page
        // starts loading.
        setupUI()
        mWebView.loadUrl(getString(R.string.links_register))
    }

}
