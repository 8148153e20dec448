package io.brasarel.sdk.v2.data.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.brasarel.sdk.v2.data.api.content.beans.posts.IPostBean
import io.brasarel.sdk.v2.data.api.content.beans.posts.PostBean
import java.lang.reflect.Type

/**
 * Reads a story item as a PostBean; its author goes through the registered author adapter.
 */
class PostBeanJsonAdapter : JsonDeserializer<IPostBean> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): IPostBean = context.deserialize(json, PostBean::class.java)
}
