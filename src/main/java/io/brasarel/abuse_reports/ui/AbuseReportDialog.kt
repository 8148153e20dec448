/*
 * Shows the report form and follows the view model's state. If the target was already reported, it
 * only shows a toast and closes. Otherwise it builds one radio button per reason, sends the picked
 * reason with the comment, and closes when the state turns Sent.
 */
package io.brasarel.abuse_reports.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.brasarel.abuse_reports.ui.models.AbuseReportReason
import io.brasarel.app.R
import io.kit.base.extentions.toast
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The report form of `nav://report-abuse?target=…&target_id=…`: one reason from the list, an
 * optional comment, and Send once a reason is picked.
 */
class AbuseReportDialog : AppCompatDialogFragment(R.layout.dialog_abuse_report) {

    private val args: AbuseReportDialogArgs by navArgs()
    /**
     * The navigation arguments are handed to Koin so that the view model learns the target kind
     * and id.
     */
    private val viewModel: AbuseReportViewModel by viewModel { parametersOf(args) }

    override fun getTheme() = R.style.Brasarel_Popup_Dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked before any view is wired; the early return leaves the form unbuilt.
        if (viewModel.isAlreadySent) {
            toast(R.string.abuse_report_already_sent)
            dismiss()
            return
        }
        val reasons = view.findViewById<RadioGroup>(R.id.abuseReasons)
        val comment = view.findViewById<EditText>(R.id.abuseComment)
        val send = view.findViewById<Button>(R.id.abuseSend)

        viewModel.reasons.forEach { reason ->
            reasons.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // The tag holds the whole reason so that the click handler can read it back from
                // the checked button.
                tag = reason
                setText(reason.description)
            })
        }
        reasons.setOnCheckedChangeListener { _, _ -> send.isEnabled = true }
        send.isEnabled = false
        send.setOnClickListener {
            // Relies on a button being checked, which is ensured because send stays disabled until
            // a pick is made.
            val picked = reasons.findViewById<View>(reasons.checkedRadioButtonId).tag as AbuseReportReason
            // A comment of only spaces is sent as null.
            viewModel.send(picked.reason, comment.text.toString().trim().ifEmpty { null })
        }
        view.findViewById<View>(R.id.abuseCancel).setOnClickListener { dismiss() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Send stays off while Sending, so one tap cannot send twice, and it comes back on
            // after Failed to allow a retry.
            viewModel.state.collectLatest { state ->
                send.isEnabled = state == AbuseReportViewModel.State.Failed ||
                    state == AbuseReportViewModel.State.Picking && reasons.checkedRadioButtonId != View.NO_ID
                when (state) {
                    AbuseReportViewModel.State.Sent -> {
                        toast(R.string.abuse_report_sent)
                        dismiss()
                    }
                    AbuseReportViewModel.State.Failed -> toast(R.string.error_unknown_error)
                    else -> Unit
                }
            }
        }
    }
}
