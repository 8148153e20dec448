/*
 * Decodes a post author from JSON with its own plain Gson instance, and gives null when the
 * element is absent or optString yields null for its email.
 */
package io.brasarel.sdk.v2.data.api.adapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.brasarel.sdk.other.optString
import io.brasarel.sdk.v2.data.api.content.beans.posts.PostAuthorBean
import java.lang.reflect.Type

class PostAuthorJsonAdapter : JsonDeserializer<PostAuthorBean> {

  /**
   * Has no custom adapters registered, so decoding the whole object here does not call this
   * deserializer again.
   */
  private val gson = Gson()

  // An author without an e-mail is treated as no author at all.
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type,
    context: JsonDeserializationContext,
  ): PostAuthorBean? = json?.let {
    val email = it.optString("email")
    email?.let { gson.fromJson(json, typeOfT) }
  }
}
