package io.brasarel.iam.domain.repo

import io.brasarel.iam.domain.model.InAppMessage

interface InAppMessageRepository {

    /**
     * The messages due now: delivered, not expired and not completed on this device.
     */
    suspend fun getPending(): List<InAppMessage>

    /**
     * A message loaded by getPending.
     */
    fun getInAppMessage(id: Long): InAppMessage?

    /**
     * The message has been shown and answered; it is not offered again.
     */
    fun setInAppMessageComplete(id: Long)
}
