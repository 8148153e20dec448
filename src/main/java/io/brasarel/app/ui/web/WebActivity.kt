package io.brasarel.app.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import io.kit.base.web.WebDelegate
import io.kit.base.web.setDelegate
import io.brasarel.app.R
import io.brasarel.app.databinding.PreviewWebBinding

/**
 * A web page inside the app (layout preview_web): the toolbar shows the given title, or the page's
 * own once it loads; Back goes back in the page's history before it leaves.
 */
class WebActivity : AppCompatActivity(), WebDelegate {

    private lateinit var binding: PreviewWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviewWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = intent.getStringExtra(ARG_TITLE).orEmpty()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.previewWebViewRefresh.setOnRefreshListener { binding.previewWebView.reload() }

        binding.previewWebView.setDelegate(this)
        binding.previewWebView.loadUrl(intent.getStringExtra(ARG_URL).orEmpty())
    }

    override fun onLoadProgress(view: WebView, progress: Int) {
        binding.previewWebViewProgress.setProgress(progress.toFloat())
        if (progress >= 100) binding.previewWebViewRefresh.isRefreshing = false
    }

    override fun onTitleReceived(view: WebView, title: String) {
        if (intent.getStringExtra(ARG_TITLE).isNullOrEmpty()) binding.toolbar.title = title
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.previewWebView.canGoBack()) binding.previewWebView.goBack() else super.onBackPressed()
    }

    companion object {
        /** The same argument names as the web destination of the navigation graph. */
        const val ARG_URL = "url"
        const val ARG_TITLE = "title"

        fun launch(context: Context, url: String, title: String? = null) {
            context.startActivity(
                Intent(context, WebActivity::class.java)
                    .putExtra(ARG_URL, url)
                    .putExtra(ARG_TITLE, title)
            )
        }
    }
}
