/*
 * Gson deserializer for the Pinnable interface. It reads the pinned object's "type" string, picks
 * one of the Pinned*Bean classes for it and hands the object back to the context to fill that
 * class's fields.
 */
package io.brasarel.sdk.v2.data.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.brasarel.sdk.v2.data.api.chat.beans.Pinnable
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedArticleBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedAudioBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedImageBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedSocialBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedStoryBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedTextBean
import io.brasarel.sdk.v2.data.api.chat.beans.PinnedVideoBean
import java.lang.reflect.Type

/**
 * Picks the pinned bean by "type", named as the post types are; an unknown type gives no pin.
 */
class PinnableJsonAdapter : JsonDeserializer<Pinnable> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Pinnable? {
        // A missing type gives null, falls through to else and yields no pin. A json value that is
        // not an object makes asJsonObject throw. "quote" maps to the social pin and "editorial"
        // to the text pin.
        val type = when (json.asJsonObject.get("type")?.asString) {
            "story" -> PinnedStoryBean::class.java
            "article" -> PinnedArticleBean::class.java
            "quote" -> PinnedSocialBean::class.java
            "image" -> PinnedImageBean::class.java
            "audio" -> PinnedAudioBean::class.java
            "video" -> PinnedVideoBean::class.java
            "editorial" -> PinnedTextBean::class.java
            else -> return null
        }
        // Passing the concrete class instead of typeOfT makes the context build that bean rather
        // than ask for a Pinnable again.
        return context.deserialize(json, type)
    }
}
