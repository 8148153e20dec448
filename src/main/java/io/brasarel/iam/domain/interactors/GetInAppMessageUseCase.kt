package io.brasarel.iam.domain.interactors

import io.brasarel.iam.domain.model.InAppMessage
import io.brasarel.iam.domain.repo.InAppMessageRepository

/**
 * The next in-app message to show, if any.
 */
class GetInAppMessageUseCase(private val repo: InAppMessageRepository) {
    suspend operator fun invoke(): InAppMessage? = repo.getPending().firstOrNull()
}
