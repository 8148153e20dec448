/*
 * Shows a non-cancelable dialog that asks the user to review the app through the Play in-app
 * review flow. When the view is created, it requests a ReviewInfo and stores it in `review`. The
 * "yes" button uses that ReviewInfo to start the review flow. Every button reports the choice to
 * the view model, then dismisses the dialog.
 */
package io.brasarel.in_app_review.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.brasarel.base.utils.launch
import io.brasarel.in_app_review.ui.databinding.IarDialogInAppReviewBinding
import kotlinx.coroutines.Dispatchers

internal class InAppReviewDialog :  DialogFragment(R.layout.iar_dialog_in_app_review) {

    private val binding: IarDialogInAppReviewBinding by viewBinding()

    /**
     * This is lazy so that requireContext is only called once the fragment is attached.
     */
    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(requireContext())
    }

    private val viewModel: InAppReviewViewModel by viewModels()

    /**
     * This stays null until requestReview succeeds, and stays null if the request fails.
     */
    private var review: ReviewInfo? = null

    override fun getTheme() =
        R.style.Brasarel_Popup_Dialog

    init {
        // The dialog cannot be closed by back press or an outside tap, so the user must pick a
        // button.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Request the review info up front so it is ready when the user agrees
        launch {
            try {
                review = reviewManager.requestReview()
                Log.d("InAppReviewDialog", "success")
            } catch (e: Throwable) {
                Log.d("InAppReviewDialog", "error", e)
            }
        }

        binding.iarPopupNo.setOnClickListener { launch { viewModel.popupNoAction() }; dismiss() }
        binding.iarPopupYes.setOnClickListener {
            // The activity is captured before dismiss, because the coroutine may run after the
            // fragment detaches, when requireActivity would throw.
            val activity = requireActivity()
            launch(Dispatchers.Main) {
                // If the request failed or has not finished, the review flow is skipped, but
                // popupYesAction still runs.
                review?.let { reviewManager.launchReview(activity, it) }
                viewModel.popupYesAction()
            }
            dismiss()
        }
        binding.iarRemindMe.setOnClickListener { launch { viewModel.remindMeAction() }; dismiss() }
        binding.iarDontAsk.setOnClickListener { launch { viewModel.dontAskAction() }; dismiss() }
    }
}
