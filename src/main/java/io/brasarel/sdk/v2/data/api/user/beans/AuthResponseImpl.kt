package io.brasarel.sdk.v2.data.api.user.beans

import com.google.gson.annotations.SerializedName
import io.brasarel.sdk.v2.data.entities.user.IAuthData
import io.brasarel.sdk.v2.data.entities.user.IUserSettingsData

/**
 * A sign-in response: the user with the session token.
 */
internal class AuthResponseImpl : UserBeanImpl(), IAuthData, IUserSettingsData {
    @SerializedName("token") override val token: String? = null
}
