/*
 * Fragment that shows a PDF whose url and toolbar title come from its navigation arguments.
 * onViewCreated sets up the toolbar, hands the url to the pdfDetail view and lets the host
 * activity rotate with the device sensor.
 */
package io.brasarel.app.v2.presentation.ui.pdf

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailPdfBinding

class PdfViewerFragment : AppFragment(R.layout.fragment_detail_pdf) {
    private val binding: FragmentDetailPdfBinding by viewBinding(FragmentDetailPdfBinding::bind)

    val args by navArgs<PdfViewerFragmentArgs>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    private fun loadData() {
        binding.pdfDetail.loadPdf(args.url)
    }

    private fun setupUI() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The back arrow goes through the activity's back handling rather than calling navigation
        // directly.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.title = args.title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        loadData()

        // Orientation is set on the host activity, so it is an activity setting rather than one
        // scoped to this fragment's view.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
