package io.brasarel.in_app_review.domain

/**
 * When to ask for a store review, and the user's answers to the review popup.
 */
interface InAppReviewRepository {

    /**
     * One more session of use.
     */
    suspend fun countSession()

    /**
     * True when the review is enabled, was not answered for good, and the configured number of
     * sessions has passed since the last answer.
     */
    suspend fun isPopupDue(): Boolean

    /** Asked again after the same number of sessions. */
    suspend fun popupNoAction()

    /** The review was given; never asked again. */
    suspend fun popupYesAction()

    /** Asked again after the same number of sessions. */
    suspend fun remindMeAction()

    /** Never asked again. */
    suspend fun dontAskAction()
}
