package io.brasarel.sdk.v2.domain.repos

import android.net.Uri
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import io.brasarel.sdk.v2.domain.entities.UserEntity

/**
 * The signed-in user's session and profile, and other users' profiles.
 */
interface UserRepository {
    suspend fun signInWithEmail(email: String, pass: String, otp: String?): UserEntity
    suspend fun signUpWithGoogle(token: String): UserEntity
    suspend fun signUpWithFacebook(token: String): UserEntity
    suspend fun signUpWithMagicLink(token: String): UserEntity
    suspend fun signUpWithOkta(token: String): UserEntity
    suspend fun signUpWithEmail(name: String, email: String)
    suspend fun setUserTypeRegistered()
    suspend fun setUserTypeDemo()
    suspend fun updateFcmToken(token: String, id: String)

    /**
     * Signs out: forgets the token, the user type and the stored user.
     */
    suspend fun clear()

    suspend fun getToken(): String?
    suspend fun isLoggedIn(): Boolean
    suspend fun isRegistered(): Boolean
    fun isRegisteredLiveData(): LiveData<Boolean>
    fun isDemoLiveData(): LiveData<Boolean>

    suspend fun getMe(): UserEntity?

    /**
     * The stored user; with refresh, it is fetched again and the LiveData follows.
     */
    fun getMe(refresh: Boolean): LiveData<UserEntity?>

    fun getUserById(id: Long, refresh: Boolean): LiveData<UserEntity?>

    /**
     * Uploads the picture and gives the media id the profile body refers to.
     */
    suspend fun uploadImage(uri: Uri): Long

    suspend fun updateProfile(body: JsonObject): UserEntity
}
