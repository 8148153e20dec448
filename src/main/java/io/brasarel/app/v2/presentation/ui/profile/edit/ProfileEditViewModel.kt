/*
 * Keeps an editable copy of the signed-in user's profile for an edit screen and sends the edits to
 * the server. The user LiveData starts from the GetMe source, and each update method posts a
 * modified copy of it. Each update method also stores the new value in a matching private field,
 * which marks that field as edited, and sets hasChanges to true. updateProfile sends the stored
 * edits through UpdateUserProfile, posts the user the server returns, clears every stored edit and
 * resets hasChanges. Most update methods expect user to already hold a loaded value.
 */
package io.brasarel.app.v2.presentation.ui.profile.edit

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import io.brasarel.app.common.AppViewModel
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.mutableLiveData
import io.brasarel.sdk.v2.domain.usecases.user.GetMe
import io.brasarel.sdk.v2.domain.usecases.user.UpdateUserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class ProfileEditViewModel : AppViewModel() {

    // - I N J E C T I O N S
    private val getMe by inject<GetMe>()
    /**
     * by inject resolves each use case from Koin lazily, on first access rather than at
     * construction.
     */
    private val updateUser by inject<UpdateUserProfile>()

    // - User live
    val user = MediatorLiveData<User>().apply {
        // Every emission from GetMe, mapped through toUser, is forwarded as is, so a null mapping
        // posts null and a later emission replaces any unsaved edits shown in user.
        addSource(
            getMe(true).map { it?.toUser() }
        ) {
            postValue(it)
        }
    }
    /**
     * Pending edits: each stays null until its update method runs and is reset to null after
     * updateProfile finishes, so null means the field was not edited since the last save.
     */
    private var userName: String? = null
    private var userAvatar: Uri? = null
    private var userBio: String? = null
    private var userPhone: String? = null
    private var userPosition: String? = null
    private var userDepartment: String? = null
    private var userLocation: String? = null
    private var linkFacebook: String? = null
    private var linkInstagram: String? = null
    private var linkTwitter: String? = null
    private var linkYoutube: String? = null
    private var linkTiktok: String? = null
    private var linkLinkedIn: String? = null
    private var linkSnapchat: String? = null

    // - O B S E R V A B L E S
    val hasChanges = mutableLiveData(false)

    // - P U B L I C   I N T E R F A C E
    fun updateUserAvatar(value: Uri) {
        // postValue hands the value to the main thread later, so user.value keeps the previous
        // user until that delivery; the !! throws if GetMe has not produced a user yet.
        user.postValue(
            user.value!!.copy(
                avatar = value.toString()
            )
        )
        this.userAvatar = value
        hasChanges.postValue(true)
    }

    fun updateUserName(value: String) {
        user.postValue(
            user.value!!.copy(
                name = value
            )
        )
        this.userName = value
        hasChanges.postValue(true)
    }

    fun updateUserPosition(value: String) {
        user.postValue(
            user.value!!.copy(
                position = value
            )
        )
        this.userPosition = value
        hasChanges.postValue(true)
    }

    fun updateUserPhone(value: String) {
        user.postValue(
            user.value!!.copy(
                phone = value
            )
        )
        this.userPhone = value
        hasChanges.postValue(true)
    }

    fun updateUserDepartment(value: String) {
        user.postValue(
            user.value!!.copy(
                department = value
            )
        )
        this.userDepartment = value
        hasChanges.postValue(true)
    }

    fun updateUserLocation(value: String) {
        // Unlike the other updates, this reads user.value with a safe call, so with no loaded user
        // it posts null instead of throwing; the new Location carries only text.
        user.postValue(
            user.value?.copy(
                location = User.Location(
                    text = value
                )
            )
        )
        this.userLocation = value
        hasChanges.postValue(true)
    }

    fun updateUserBio(value: String) {
        user.postValue(
            user.value!!.copy(
                bio = value
            )
        )
        this.userBio = value
        hasChanges.postValue(true)
    }

    /**
     * The links object is copied with only twitter changed, keeping the other handles; each social
     * link method below follows the same pattern.
     */
    fun updateUserTwitterHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    twitter = value
                )
            )
        )
        this.linkTwitter = value
        hasChanges.postValue(true)
    }

    fun updateUserFacebookHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    facebook = value
                )
            )
        )
        this.linkFacebook = value
        hasChanges.postValue(true)
    }

    fun updateUserYoutubeHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    youtube = value
                )
            )
        )
        this.linkYoutube = value
        hasChanges.postValue(true)
    }

    fun updateUserLinkedInHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    linkedin = value
                )
            )
        )
        this.linkLinkedIn = value
        hasChanges.postValue(true)
    }

    fun updateUserTiktokHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    tiktok = value
                )
            )
        )
        this.linkTiktok = value
        hasChanges.postValue(true)
    }

    fun updateUserInstagramHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    instagram = value
                )
            )
        )
        this.linkInstagram = value
        hasChanges.postValue(true)
    }

    fun updateUserSnapchatHandle(value: String) {
        user.postValue(
            user.value!!.copy(
                links = user.value!!.links.copy(
                    snapchat = value
                )
            )
        )
        this.linkSnapchat = value
        hasChanges.postValue(true)
    }

    /**
     * Location and the link fields fall back to the values currently in user when not edited,
     * while avatar, name, bio, phone, department and position are sent as null unless edited. For
     * example, after only updateUserTwitterHandle("a"), twitter is "a", the other links come from
     * user, and userName is null. If updateUser throws, the exception leaves this method before
     * the fields are cleared, so the edits and hasChanges stay as they were.
     */
    suspend fun updateProfile() {
        withContext(Dispatchers.IO) {
            // Get a user entity that was returned from the server
            val userEntity = updateUser(
                avatar = userAvatar,
                userName = userName,
                bio = userBio,
                phone = userPhone,
                department = userDepartment,
                position = userPosition,
                location = userLocation ?: user.value?.location?.text,
                facebook = linkFacebook ?: user.value?.links?.facebook,
                instagram = linkInstagram ?: user.value?.links?.instagram,
                youtube = linkYoutube ?: user.value?.links?.youtube,
                tiktok = linkTiktok ?: user.value?.links?.tiktok,
                twitter = linkTwitter ?: user.value?.links?.twitter,
                snapchat = linkSnapchat ?: user.value?.links?.snapchat,
                linkedin = linkLinkedIn ?: user.value?.links?.linkedin
            )
            // Push the user model to the LiveData listeners
            user.postValue(userEntity.toUser())

            // Clear local field data
            userAvatar = null
            // Clearing after posting the server result means a following updateProfile call sends
            // only edits made after this save.
            userName = null
            userBio = null
            userPhone = null
            userPosition = null
            userDepartment = null
            userLocation = null
            linkFacebook = null
            linkInstagram = null
            linkYoutube = null
            linkTiktok = null
            linkTwitter = null
            linkSnapchat = null
            linkLinkedIn = null

            // Set has changes flag to false. There are no pending changes now
            hasChanges.postValue(false)
        }
    }
}
