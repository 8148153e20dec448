/*
 * Turns a navigation Bundle into the PDF viewer's title and url, and throws
 * IllegalArgumentException when either string is absent or null.
 */
package io.brasarel.app.v2.presentation.ui.pdf

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The PDF viewer's navigation arguments (`nav://pdf-viewer?title={title}&url={url}`); both are
 * required.
 */
data class PdfViewerFragmentArgs(
    val title: String,
    val url: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = PdfViewerFragmentArgs::class.java.classLoader
            return PdfViewerFragmentArgs(
                title = bundle.getString("title") ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue"),
                url = bundle.getString("url") ?: throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
