package io.brasarel.iam.ui

import androidx.lifecycle.ViewModel
import io.brasarel.iam.domain.model.InAppMessage
import io.brasarel.iam.domain.repo.InAppMessageRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The in-app message that the main screen loaded and opened by id.
 */
class InAppMessageDialogViewModel : ViewModel(), KoinComponent {

    private val repo: InAppMessageRepository by inject()

    fun getInAppMessage(id: Long): InAppMessage? = repo.getInAppMessage(id)

    fun setInAppMessageComplete(id: Long) = repo.setInAppMessageComplete(id)
}
