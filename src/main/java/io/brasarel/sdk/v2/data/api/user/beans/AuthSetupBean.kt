/*
 * Gson fills the secret and url of ITFAConfig from the JSON keys of the same names.
 */
package io.brasarel.sdk.v2.data.api.user.beans

import com.google.gson.annotations.SerializedName
import io.brasarel.sdk.v2.data.entities.ITFAConfig

internal class AuthSetupBean : ITFAConfig {
    @SerializedName("secret") override val secret: String = ""
    @SerializedName("url") override val url: String = ""
}
