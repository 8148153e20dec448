package io.brasarel.sdk.v2.domain.usecases

/**
 * The push messaging registration of this device.
 */
interface FirebaseRepository {

    /**
     * Drops the device's registration, so a new one is made for the next user.
     */
    suspend fun clear()

    suspend fun getFcmToken(): String?

    fun getFcmId(): String?
}
