/*
 * Maps the sealed Draft hierarchy to tagged JSON objects and back with Gson. A private Gson does
 * all the field reading and writing, so the outer adapter is never asked to handle the same Draft
 * again.
 */
package io.brasarel.sdk.net.mapping

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.brasarel.sdk.sharing.drafts.*
import java.io.File
import java.lang.reflect.Type

/**
 * Writes a draft with its "type" and reads it back as the class of that type; files are kept as
 * their paths.
 */
class DraftTypeAdapter : JsonSerializer<Draft>, JsonDeserializer<Draft> {

    /**
     * File is written as its path string and rebuilt from it. Because this inner Gson does not
     * carry DraftTypeAdapter, calling it cannot recurse into this class.
     */
    private val gson = GsonBuilder().registerTypeHierarchyAdapter(File::class.java, object : JsonSerializer<File>, JsonDeserializer<File> {
        override fun serialize(src: File, typeOfSrc: Type, context: JsonSerializationContext) = JsonPrimitive(src.path)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) = File(json.asString)
    }).create()

    /**
     * The type property is added by hand because ArticleDraft, SocialDraft and TextDraft compute
     * type in a getter that has no field for Gson to write.
     */
    override fun serialize(src: Draft, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        gson.toJsonTree(src).asJsonObject.apply { addProperty("type", src.type.name) }

    /**
     * A missing type fails at asString and an unknown name fails in valueOf. Image, Video, Audio
     * and Media all read as MediaDraft, whose own type field keeps the kind.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Draft =
        when (DraftType.valueOf(json.asJsonObject["type"].asString)) {
            DraftType.Article -> gson.fromJson(json, ArticleDraft::class.java)
            DraftType.Social -> gson.fromJson(json, SocialDraft::class.java)
            DraftType.Text -> gson.fromJson(json, TextDraft::class.java)
            else -> gson.fromJson(json, MediaDraft::class.java)
        }
}
