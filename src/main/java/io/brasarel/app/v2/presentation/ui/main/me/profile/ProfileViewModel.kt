/*
 * Exposes the signed-in user's profile, their registration state, and a profile-completeness
 * verdict to the profile screen. Each time the injected `GetMe` LiveData emits, it is mapped to a
 * `User`. `missingFields` is derived from that `User`. It combines a label list built from empty
 * editable fields with a fill ratio computed by `getCompletedFields` and `getUserFieldsCount`. All
 * three field checks read the same `Config.Profile` editable flags. A field added to one of them
 * must be added to all three, or the ratio and the label list will disagree.
 */
package io.brasarel.app.v2.presentation.ui.main.me.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.brasarel.app.R
import io.brasarel.app.configs.Config
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.v2.domain.usecases.user.GetMe
import io.brasarel.sdk.v2.domain.usecases.user.IsUserRegisteredLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Extends AndroidViewModel so the application context can resolve string resources for the
 * missing-field labels.
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val getUser by inject<GetMe>()
    private val _isRegistered by inject<IsUserRegisteredLiveData>()

    /**
     * A null value from the use case stays null after the mapping, and `missingFields` treats that
     * null as "no data yet".
     */
    val user = getUser(true).map { it?.toUser() }

    /**
     * Invoked once at construction, so every observer shares the same LiveData instance.
     */
    val isRegistered = _isRegistered()

    /**
     * Emits a Pair whose first value is true when the profile counts as incomplete and whose
     * second value is the labels of the empty fields joined with " | ". If nothing is missing, the
     * second value is an empty string. It is recomputed on every `user` emission.
     */
    val missingFields = user.map {
        // With no user there is no verdict, so the profile is reported as complete and no labels
        // are given.
        if (it == null) return@map false to null

        val missingList = arrayListOf<String>()

        // The avatar is checked with isNullOrEmpty, not isNullOrBlank, and it ignores the editable
        // flags. It is also the only field left out of the fill ratio, so a missing photo alone
        // marks the profile incomplete.
        if (it.avatar.isNullOrEmpty()) {
            missingList.add(application.getString(R.string.profile_hint_missing_photo))
        }

        if (it.links.facebook.isNullOrBlank() && Config.Profile.Facebook.editable) {
            missingList.add(application.getString(R.string.label_user_profile_facebook))
        }

        if (it.links.instagram.isNullOrBlank() && Config.Profile.Instagram.editable) {
            missingList.add(application.getString(R.string.label_user_profile_instagram))
        }

        if (it.links.youtube.isNullOrBlank() && Config.Profile.Youtube.editable) {
            missingList.add(application.getString(R.string.label_user_profile_youtube))
        }

        if (it.links.tiktok.isNullOrBlank() && Config.Profile.Tiktok.editable) {
            missingList.add(application.getString(R.string.label_user_profile_tiktok))
        }

        if (it.links.twitter.isNullOrBlank() && Config.Profile.Twitter.editable) {
            missingList.add(application.getString(R.string.label_user_profile_twitter))
        }

        if (it.links.snapchat.isNullOrBlank() && Config.Profile.Snapchat.editable) {
            missingList.add(application.getString(R.string.label_user_profile_snapchat))
        }

        if (it.links.linkedin.isNullOrBlank() && Config.Profile.LinkedIn.editable) {
            missingList.add(application.getString(R.string.label_user_profile_linkedin))
        }

        if (it.phone.isNullOrBlank() && Config.Profile.Phone.editable) {
            missingList.add(application.getString(R.string.label_user_profile_phone))
        }

        if (it.bio.isNullOrBlank() && Config.Profile.Bio.editable) {
            missingList.add(application.getString(R.string.profile_bio))
        }

        if (it.position.isNullOrBlank() && Config.Profile.Position.editable) {
            missingList.add(application.getString(R.string.profile_position))
        }

        if (it.department.isNullOrBlank() && Config.Profile.Department.editable) {
            missingList.add(application.getString(R.string.profile_department))
        }

        // Location counts as a single field and is missing only when city, country, state and text
        // are all blank. Filling any one of them marks it present.
        if (listOf(
                it.location.city,
                it.location.country,
                it.location.state,
                it.location.text
            ).all { add -> add.isNullOrBlank() } && Config.Profile.Location.editable) {
            missingList.add(application.getString(R.string.profile_location))
        }

        // Incomplete when the photo is missing or at most half of the editable fields are filled
        return@map ((it.avatar.isNullOrEmpty() ||
                (getUserFieldsCount() > 0 && (getCompletedFields(it) / getUserFieldsCount().toFloat()) <= 0.5f))) to (missingList).joinToString(" | ")

    }

    /**
     * Counts the editable fields that are filled, using exactly the negation of each missing check
     * above. For a user with a photo, completed count plus missing labels therefore equals
     * getUserFieldsCount(). For example, with 12 editable fields, 6 filled gives 0.5 and marks the
     * profile incomplete, while 7 filled gives about 0.58 and marks it complete.
     */
    private fun getCompletedFields(entity: User): Int {
        var count = 0

        if (!(entity.links.facebook.isNullOrBlank()) && Config.Profile.Facebook.editable) count++

        if (!(entity.links.instagram.isNullOrBlank()) && Config.Profile.Instagram.editable) count++

        if (!(entity.links.youtube.isNullOrBlank()) && Config.Profile.Youtube.editable) count++

        if (!(entity.links.tiktok.isNullOrBlank()) && Config.Profile.Tiktok.editable) count++

        if (!(entity.links.twitter.isNullOrBlank()) && Config.Profile.Twitter.editable) count++

        if (!(entity.links.snapchat.isNullOrBlank()) && Config.Profile.Snapchat.editable) count++

        if (!(entity.links.linkedin.isNullOrBlank()) && Config.Profile.LinkedIn.editable) count++

        if (!(entity.phone.isNullOrBlank()) && Config.Profile.Phone.editable) count++

        if (!(entity.bio.isNullOrBlank()) && Config.Profile.Bio.editable) count++

        if (!(entity.position.isNullOrBlank()) && Config.Profile.Position.editable) count++

        if (!(entity.department.isNullOrBlank()) && Config.Profile.Department.editable) count++

        if (!listOf(
                entity.location.city,
                entity.location.country,
                entity.location.state,
                entity.location.text
            ).all { add -> add.isNullOrBlank() } && Config.Profile.Location.editable) count++

        return count
    }

    /**
     * Returns the number of editable fields, from 0 to 12. When it is 0, the caller skips the
     * division and only the avatar decides completeness.
     */
    private fun getUserFieldsCount(): Int {
        return listOf(
                Config.Profile.Facebook.editable,
                Config.Profile.Instagram.editable,
                Config.Profile.Youtube.editable,
                Config.Profile.Tiktok.editable,
                Config.Profile.Twitter.editable,
                Config.Profile.Snapchat.editable,
                Config.Profile.LinkedIn.editable,
                Config.Profile.Phone.editable,
                Config.Profile.Bio.editable,
                Config.Profile.Position.editable,
                Config.Profile.Department.editable,
                Config.Profile.Location.editable
        ).count { it }
    }

}
