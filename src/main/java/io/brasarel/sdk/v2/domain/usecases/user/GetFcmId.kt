/*
 * Reads the device's push id from FirebaseRepository without suspending, and it may be null.
 */
package io.brasarel.sdk.v2.domain.usecases.user

import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository

class GetFcmId(private val firebase: FirebaseRepository) {
    operator fun invoke(): String? = firebase.getFcmId()
}
