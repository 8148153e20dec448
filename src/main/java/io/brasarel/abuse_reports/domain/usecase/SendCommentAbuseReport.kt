/*
 * Reports a comment by its id, with an optional reason and explanation.
 */
package io.brasarel.abuse_reports.domain.usecase

import io.brasarel.abuse_reports.domain.entity.AbuseReason

interface SendCommentAbuseReport {
    suspend operator fun invoke(commentId: Long, abuseReason: AbuseReason?, userExplanation: String?)
}
