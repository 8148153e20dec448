/*
 * Builds one shared Gson with the SDK's custom adapters, created lazily on the first instance()
 * call. It writes nulls and parses leniently. Several adapters delegate to a second, plain Gson so
 * that decoding a type does not re-enter its own registered adapter. Others map raw strings to
 * fixed values or replace bad input with a fallback.
 */
package io.brasarel.sdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import io.kit.base.LOG
import io.brasarel.sdk.model.Chats
import io.brasarel.sdk.net.mapping.DraftTypeAdapter
import io.brasarel.sdk.sharing.drafts.Draft
import io.brasarel.sdk.types.DB
import io.brasarel.sdk.v2.data.api.adapters.PinnableJsonAdapter
import io.brasarel.sdk.v2.data.api.adapters.PostAuthorJsonAdapter
import io.brasarel.sdk.v2.data.api.adapters.PostBeanJsonAdapter
import io.brasarel.sdk.v2.data.api.chat.beans.Pinnable
import io.brasarel.sdk.v2.data.api.content.beans.posts.IPostBean
import io.brasarel.sdk.v2.data.api.content.beans.posts.PostAuthorBean
import java.lang.reflect.Type
import java.util.Date

object GSON {

    /**
     * Unconfigured Gson used by the adapters below; calling the context for the same type would
     * dispatch back to the registered adapter and recurse.
     */
    private val raw = Gson()

    /**
     * Built once on first access, so registering the adapters costs nothing until JSON is first
     * needed.
     */
    private val mInstance: Gson by lazy {
        build()
    }

    private fun build() = GsonBuilder().apply {

        // Null fields are written out explicitly rather than omitted; setLenient accepts
        // non-strict JSON when parsing.
        serializeNulls()
        setLenient()
        /**
         * Here you could register type adapter for the classes you want
         */
        registerTypeAdapter(DB.MemberAccess::class.java, MemberAccessAdapter())
        registerTypeAdapter(Date::class.java, SafeDateDeserializer())
        registerTypeAdapter(Draft::class.java, DraftTypeAdapter())
        registerTypeAdapter(Chats.Access::class.java, ChatsAccessAdapter())
        registerTypeAdapter(IPostBean::class.java, PostBeanJsonAdapter())
        registerTypeAdapter(PostAuthorBean::class.java, PostAuthorJsonAdapter())
        registerTypeAdapter(Chats.Access::class.java, ChatsAccessAdapter())
        registerTypeAdapter(Pinnable::class.java, PinnableJsonAdapter())

    }.create()

    fun instance(): Gson = mInstance


    /**
     * Combines serializer and deserializer, so a single registerTypeAdapter call covers both
     * directions.
     */
    abstract class Adapter<T> : JsonSerializer<T>, JsonDeserializer<T>

    class MemberAccessAdapter : Adapter<DB.MemberAccess>() {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): DB.MemberAccess {
            // A name that no constant has decodes to null here and becomes None.
            val access = raw.fromJson<DB.MemberAccess>(json, typeOfT)
            return access ?: DB.MemberAccess.None
        }

        override fun serialize(
            src: DB.MemberAccess,
            typeOfSrc: java.lang.reflect.Type,
            context: JsonSerializationContext
        ): JsonElement {
            // None is written under its own name, the empty string, and so reads back as None.
            // Gson passes a JSON null to no deserializer: it would read back as null.
            val jsonObject = raw.toJsonTree(src)

            return jsonObject
        }
    }

    abstract class SafeJsonDeserializer<T> : JsonDeserializer<T> {

        /**
         * Final so subclasses implement decode instead; any exception is logged with the offending
         * JSON and rethrown, so Gson still reports the failure.
         */
        final override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): T {
            try {
                return decode(json, typeOfT, context)
            } catch (ex: Exception) {
                LOG.e(
                    "SafeJsonDeserializer",
                    pretty(json),
                    ex
                )
                throw ex

            }
        }

        abstract fun decode(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): T

    }

    /**
     * Parses dates with the default Gson rules; a value those rules reject, such as a malformed
     * date string, yields Date(0), the epoch, instead of failing the whole document.
     */
    class SafeDateDeserializer : JsonDeserializer<Date> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): Date {
            return try {
                raw.fromJson(json, typeOfT)
            } catch (e: JsonSyntaxException) {
                Date(0)
            }
        }
    }

    /**
     * Deserializer only, so writing Chats.Access is left to Gson's default handling.
     */
    internal class ChatsAccessAdapter : JsonDeserializer<Chats.Access> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Chats.Access {
            // Example: "rw" gives Writer, while any unlisted string such as "w" gives None.
            return when (json?.asString) {
                "banned" -> Chats.Access.Banned
                "r" -> Chats.Access.Reader
                "rw" -> Chats.Access.Writer
                "admin" -> Chats.Access.Admin
                else -> Chats.Access.None
            }
        }
    }
}
