/*
 * Shows a PDF as a vertical list of page images. loadPdf fetches the file on the IO dispatcher in
 * a coroutine, then show opens a PdfRenderer and gives it to a PageAdapter, which renders a page
 * into a new bitmap each time a row is bound. Showing a new file or detaching first drops the
 * adapter and then closes the current renderer; detaching also cancels a pending load.
 */
package io.brasarel.app.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import java.io.File
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a PDF document page under page, each drawn to the view's width.
 */
class PdfViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pages = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }
    private var renderer: PdfRenderer? = null
    private var loading: Job? = null

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Downloads the document at [url] (or opens a local file path) and shows its pages, or the error toast when it
     * can't be fetched or rendered.
     */
    fun loadPdf(url: String) {
        // With no lifecycle owner in the view tree, GlobalScope is used and only detaching cancels
        // the load.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: GlobalScope
        loading = scope.launch {
            try {
                show(withContext(Dispatchers.IO) { fetch(url) })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("PdfViewer", "can't show $url", e)
                Toast.makeText(context, R.string.error_unknown_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun fetch(url: String): File {
        if (!url.contains("://")) return File(url)
        // The cache file is named from the URL's hash code, so loading the same URL again
        // overwrites that file.
        val file = File(context.cacheDir, "pdf-${url.hashCode()}.pdf")
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    private fun show(file: File) {
        // The adapter is dropped before the renderer is closed, so no row binding opens a page of
        // a closed renderer.
        pages.adapter = null
        renderer?.close()
        renderer = null
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdf = try {
            PdfRenderer(fd)
        } catch (e: Exception) {
            fd.close()
            throw e
        }
        renderer = pdf
        pages.adapter = PageAdapter(pdf)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loading?.cancel()
        loading = null
        pages.adapter = null
        renderer?.close()
        renderer = null
    }

    private inner class PageAdapter(private val pdf: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // PdfRenderer allows one open page at a time, so use closes each page right after it
            // is drawn.
            pdf.openPage(position).use { page ->
                val width = width.takeIf { it > 0 } ?: page.width
                // Keeps the page's aspect at the viewer's width, or at the page's own width before
                // layout; a 612 by 792 page at width 1080 gives 1080 * 792 / 612 = 1397 pixels
                // high after integer division.
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                // render leaves untouched pixels as they are, so the white fill gives the page an
                // opaque background.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }
}
