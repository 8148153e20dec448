package io.brasarel.sdk.v2.domain.usecases.user

import android.net.Uri
import io.brasarel.sdk.v2.data.repository.user.toBody
import io.brasarel.sdk.v2.domain.entities.ProfileUpdateEntity
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository

/**
 * Sends the edited fields (null ones are left as they are) and gives the user the server returns.
 * A new avatar is uploaded first and sent by its media id.
 */
class UpdateUserProfile(private val repo: UserRepository) {
    suspend operator fun invoke(
        avatar: Uri?,
        userName: String?,
        bio: String?,
        phone: String?,
        department: String?,
        position: String?,
        location: String?,
        facebook: String?,
        instagram: String?,
        youtube: String?,
        tiktok: String?,
        twitter: String?,
        snapchat: String?,
        linkedin: String?,
    ): UserEntity {
        val update = ProfileUpdateEntity(
            avatar, userName, bio, phone, position, department, location,
            facebook, instagram, youtube, tiktok, twitter, snapchat, linkedin,
        )
        val mediaId = avatar?.let { repo.uploadImage(it) }
        return repo.updateProfile(update.toBody(mediaId))
    }
}
