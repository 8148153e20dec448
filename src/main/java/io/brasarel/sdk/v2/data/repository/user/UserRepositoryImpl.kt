/*
 * Backs UserRepository with the user API, the settings and user DAOs, and an in-memory map. Every
 * sign-in path goes through signedIn, which stores the token and the user before it returns.
 * isLoggedIn and getMe therefore see the new session at once. The LiveData methods read through
 * Room, so later writes reach their observers. Other users are fetched by id and kept in the map
 * until clear.
 */
package io.brasarel.sdk.v2.data.repository.user

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.google.gson.JsonObject
import io.brasarel.sdk.v2.common.exceptions.FieldValidationException
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.db.cache.SettingsDB
import io.brasarel.sdk.v2.data.db.cache.UsersCache
import io.brasarel.sdk.v2.data.db.settings.SettingsDao
import io.brasarel.sdk.v2.data.db.settings.SettingsTable
import io.brasarel.sdk.v2.data.db.user.toTable
import io.brasarel.sdk.v2.data.entities.user.IAuthData
import io.brasarel.sdk.v2.data.entities.user.IUserData
import io.brasarel.sdk.v2.data.entities.user.IUserSettingsData
import io.brasarel.sdk.v2.data.repository.users.UserDataToEntity
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The session lives in the settings table, the signed-in user in the user table; other users are
 * kept in memory once fetched.
 */
internal class UserRepositoryImpl(
    private val context: Context,
    private val api: UserApi,
    private val media: MediaService,
    private val settings: SettingsDB,
    private val users: UsersCache,
) : UserRepository {

    /**
     * A concurrent map, because the liveData blocks of getUserById can run at the same time on the
     * IO dispatcher.
     */
    private val others = ConcurrentHashMap<Long, UserEntity>()

    private val toEntity = UserDataToEntity<IUserData, UserEntity>()

    /**
     * Only the user and auth parts of the triple are used. A null or empty token is still saved,
     * and isLoggedIn then reports false.
     */
    private suspend fun signedIn(response: Triple<IUserData, IAuthData, IUserSettingsData>): UserEntity {
        val (user, auth) = response
        settings.settingsDao().saveToken(auth.token)
        users.userDao().saveUser(user.toTable())
        return UserEntity(user)
    }

    /**
     * Blank fields fail before any request is made, and a null otp is sent as an empty string.
     */
    override suspend fun signInWithEmail(email: String, pass: String, otp: String?): UserEntity {
        if (email.isBlank()) throw FieldValidationException("email")
        if (pass.isBlank()) throw FieldValidationException("password")
        return signedIn(api.signInWithEmail(email, pass, otp ?: ""))
    }

    override suspend fun signUpWithGoogle(token: String) = signedIn(api.signUpWithGoogle(token))

    override suspend fun signUpWithFacebook(token: String) = signedIn(api.signUpWithFacebook(token))

    override suspend fun signUpWithMagicLink(token: String) = signedIn(api.signUpWithMagicLink(token))

    override suspend fun signUpWithOkta(token: String) = signedIn(api.signUpWithOkta(token))

    /**
     * Only registers the account; no token or user is stored, so the current session is left as it
     * was.
     */
    override suspend fun signUpWithEmail(name: String, email: String) {
        if (name.isBlank()) throw FieldValidationException("name")
        if (email.isBlank()) throw FieldValidationException("email")
        api.signUpWithEmail(name, email)
    }

    override suspend fun setUserTypeRegistered() = settings.settingsDao().setUserTypeRegistered()

    override suspend fun setUserTypeDemo() = settings.settingsDao().setUserTypeDemo()

    override suspend fun updateFcmToken(token: String, id: String) = api.updateFcmToken(token, id)

    /**
     * Both settings rows are kept but set to null, so isLoggedIn, isDemoUser and isRegistered all
     * turn false. The user row and the cached other users are removed.
     */
    override suspend fun clear() {
        settings.settingsDao().saveToken(null)
        settings.settingsDao().__save(SettingsTable(SettingsDao.USER_TYPE, null))
        users.userDao().deleteAll()
        others.clear()
    }

    override suspend fun getToken() = settings.settingsDao().getUserToken()

    override suspend fun isLoggedIn() = settings.settingsDao().isLoggedIn()

    override suspend fun isRegistered() = settings.settingsDao().isRegistered()

    /**
     * Both flags watch the same user_type row; a null value, as clear leaves it, maps to false for
     * each.
     */
    override fun isRegisteredLiveData(): LiveData<Boolean> =
        settings.settingsDao().isUserDemoLiveData(SettingsDao.USER_TYPE).map { it == SettingsDao.REGISTERED }

    override fun isDemoLiveData(): LiveData<Boolean> =
        settings.settingsDao().isUserDemoLiveData(SettingsDao.USER_TYPE).map { it == SettingsDao.DEMO }

    override suspend fun getMe(): UserEntity? = toEntity.apply(users.userDao().getUser())

    /**
     * emitSource shows the stored user at once. A refresh writes the server's user through
     * saveUser, and Room's invalidation then sends it out through the same source.
     */
    override fun getMe(refresh: Boolean): LiveData<UserEntity?> = liveData(Dispatchers.IO) {
        emitSource(users.userDao().getUserLD().map(toEntity::apply))
        if (refresh) {
            try {
                users.userDao().saveUser(api.me().toTable())
            } catch (e: Exception) {
                // The stored user stays on show when the refresh fails.
                Log.w(TAG, "getMe", e)
            }
        }
    }

    /**
     * Traced cases: a cached user without refresh emits only the cached user. With refresh it
     * emits the cached user, then the fresh one on success or nothing more on failure. An uncached
     * id emits the fresh user, or null when the request fails.
     */
    override fun getUserById(id: Long, refresh: Boolean): LiveData<UserEntity?> = liveData(Dispatchers.IO) {
        val cached = others[id]
        if (cached != null) emit(cached)
        if (cached == null || refresh) {
            val fresh = try {
                UserEntity(api.getUserById(id)).also { others[id] = it }
            } catch (e: Exception) {
                Log.w(TAG, "getUserById", e)
                null
            }
            if (fresh != null || cached == null) emit(fresh)
        }
    }

    /**
     * Reads the whole file into memory and sends it as the multipart part named file, with the
     * resolver's MIME type when it has one. The part is named after the Uri's last path segment,
     * or image when there is none, and the id field of the response is returned.
     */
    override suspend fun uploadImage(uri: Uri): Long {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", uri.lastPathSegment ?: "image", body)
        return media.uploadImage(part).get("id").asLong
    }

    /**
     * Saves the returned user so that observers of getMe see the update.
     */
    override suspend fun updateProfile(body: JsonObject): UserEntity {
        val user = api.updateProfile(body)
        users.userDao().saveUser(user.toTable())
        return UserEntity(user)
    }

    private companion object {
        const val TAG = "UserRepository"
    }
}
