/*
 * Holds the values for a profile edit. In toBody, a null field is left out of the request, while a
 * blank link or location is sent as null.
 */
package io.brasarel.sdk.v2.domain.entities

import android.net.Uri

internal data class ProfileUpdateEntity(
    val userAvatar: Uri?,
    val userName: String?,
    val userBio: String?,
    val userPhone: String?,
    val userPosition: String?,
    val userDepartment: String?,
    val userLocation: String?,
    val linkFacebook: String?,
    val linkInstagram: String?,
    val linkYoutube: String?,
    val linkTiktok: String?,
    val linkTwitter: String?,
    val linkSnapchat: String?,
    val linkLinkedIn: String?,
)
