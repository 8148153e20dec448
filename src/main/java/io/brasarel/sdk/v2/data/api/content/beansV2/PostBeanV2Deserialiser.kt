/*
 * Picks the concrete post class from the "type" field and lets the parser's codec bind the whole
 * tree to that class.
 */
package io.brasarel.sdk.v2.data.api.content.beansV2

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class PostBeanV2Deserialiser: JsonDeserializer<PostBeanV2>() {



    override fun deserialize(jp: JsonParser, ctx: DeserializationContext): PostBeanV2? {
        val root:JsonNode = jp.codec.readTree(jp)

        // The tree is read once and then re-bound, so each subclass is built from the same node;
        // "quote" maps to SocailPostBeanV2.
        when(root["type"]?.textValue()) {
            "editorial" -> { return  jp.codec.treeToValue(root, TextPostBeanV2::class.java) }
            "article"  -> { return  jp.codec.treeToValue(root, ArticlePostBeanV2::class.java) }
            "audio" -> { return  jp.codec.treeToValue(root, AudioPostBeanV2::class.java) }
            "image" -> { return  jp.codec.treeToValue(root, ImagePostBeanV2::class.java) }
            "quote" -> { return  jp.codec.treeToValue(root, SocailPostBeanV2::class.java) }
            "video" -> { return  jp.codec.treeToValue(root, VideoPostBeanV2::class.java) }
        }

        // A missing or unlisted type prints the raw JSON to standard output and yields null
        // instead of throwing.
        println(root.toString())
        return null
    }
}
