/*
 * Turns an author JSON object into AuthorBeanv2 by reading each field by hand from the tree, and
 * returns null for authors whose type is "api".
 */
package io.brasarel.sdk.v2.data.api.content.beansV2

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import io.brasarel.sdk.v2.data.api.content.beansV2.media.ImageBean

class AuthorBeanv2Deserialiser: JsonDeserializer<AuthorBeanv2>() {

    /**
     * This is a separate default ObjectMapper, so the nested image is converted without the
     * settings of the parser's own codec.
     */
    private val mapper = ObjectMapper()

    override fun deserialize(jp: JsonParser, ctx: DeserializationContext): AuthorBeanv2? {
        val root:JsonNode = jp.codec.readTree(jp)
        val isApi = root["type"]?.textValue() == "api"

        if(isApi) return null

        // Missing fields fall back to -1 or empty text. A JSON null id gives 0, because longValue
        // on a non-numeric node yields 0.
        val id = root["id"]?.longValue()?: -1
        val name = root["name"]?.textValue() ?: ""
        val email = root["email"]?.textValue() ?: ""
        val image: ImageBean? = root["image"]?.let { mapper.convertValue(it, ImageBean::class.java) }

        return AuthorBeanv2(id,name,email, image)


     }
}
