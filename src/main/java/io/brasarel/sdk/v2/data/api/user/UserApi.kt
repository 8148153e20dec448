/*
 * Wraps the Retrofit UserService so that callers receive the entity interfaces rather than the
 * concrete response beans. Each method makes a single suspend call, and any exception from the
 * service reaches the caller unchanged.
 */
package io.brasarel.sdk.v2.data.api.user

import com.google.gson.JsonObject

import io.brasarel.sdk.v2.data.entities.ITFAConfig
import io.brasarel.sdk.v2.data.entities.user.IAuthData
import io.brasarel.sdk.v2.data.entities.user.IUserData
import io.brasarel.sdk.v2.data.entities.user.IUserSettingsData

internal class UserApi(
    private val api: UserService,
) {

    suspend fun getUserById(id: Long): IUserData = api.getUserByid(id)
    suspend fun loadTFAConfig(email: String): ITFAConfig = api.loadTFAConfig(email)
    suspend fun me(): IUserData = api.getMe()
    /**
     * Only the data list of the page is returned and any paging details in the response are
     * dropped, so callers move on by passing a larger offset.
     */
    suspend fun searchUsers(query: String, offset: Int = 0): List<IUserData> = api.searchUsers(query, offset).run { data }
    /**
     * The one AuthResponseImpl is returned three times, as the user, auth and settings views; all
     * three elements are the same object.
     */
    suspend fun signInWithEmail(email: String, pwd: String, otp: String): Triple<IUserData, IAuthData, IUserSettingsData> = api.signInWithEmail(email, pwd, otp).run { Triple(this, this, this) }
    /**
     * Returns Unit because the endpoint yields no body to map.
     */
    suspend fun signUpWithEmail(name: String, email: String) = api.signUpWithEmail(name, email)
    suspend fun signUpWithFacebook(accessToken: String): Triple<IUserData, IAuthData, IUserSettingsData> = api.signUpWithFacebook(accessToken).run { Triple(this, this, this) }
    suspend fun signUpWithGoogle(accessToken: String): Triple<IUserData, IAuthData, IUserSettingsData> = api.signUpWithGoogle(accessToken).run { Triple(this, this, this) }
    suspend fun signUpWithMagicLink(token: String): Triple<IUserData, IAuthData, IUserSettingsData> = api.signUpWithMagicLink(token).run { Triple(this, this, this) }
    suspend fun signUpWithOkta(accessToken: String): Triple<IUserData, IAuthData, IUserSettingsData> = api.signUpWithOkta(accessToken).run { Triple(this, this, this) }
    suspend fun updateFcmToken(fcmToken: String, deviceToken: String) = api.updateFcmToken(fcmToken, deviceToken)
    suspend fun updateProfile(profile: JsonObject): IUserData = api.updateUserProfile(profile)
}
