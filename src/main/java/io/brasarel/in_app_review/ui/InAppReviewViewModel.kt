package io.brasarel.in_app_review.ui

import androidx.lifecycle.ViewModel
import io.brasarel.in_app_review.domain.InAppReviewRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user's answers to the review popup, kept by the repository that decides when it is due.
 */
internal class InAppReviewViewModel : ViewModel(), KoinComponent {

    private val repo: InAppReviewRepository by inject()

    suspend fun popupNoAction() = repo.popupNoAction()

    suspend fun popupYesAction() = repo.popupYesAction()

    suspend fun remindMeAction() = repo.remindMeAction()

    suspend fun dontAskAction() = repo.dontAskAction()
}
