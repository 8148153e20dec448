/*
 * Builds the networking pieces for the messaging APIs: a shared Jackson mapper with lenient date
 * and locale parsing, an OkHttp client set up from a Configuration, and Retrofit instances or
 * services. Callers build the client with client() and pass it to create() or retrofit(). Both
 * convert with the same mapper, so its custom deserialisers apply to all their responses.
 */
package io.brasarel.sdk.messaging.apis

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

internal object ApiFactory {

    /**
     * Settings read by client(); logLevel picks how much the network logger prints.
     */
    data class Configuration(val apiToken: String,
                             val appId: String,
                             val appPlatform: String,
                             val appVersion: String,
                             val logLevel: Level) {
        enum class Level {
            None,
            Headers,
            Body
        }
    }

    private class SafeDateDeserialiser : JsonDeserializer<Date>() {

        companion object {
            /**
             * One instance is shared by every deserialiser, and SimpleDateFormat keeps parse
             * state, so each use below locks on it.
             */
            val dateTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        }

        /**
         * Never throws: any text the pattern rejects yields Date(0L), the epoch, so one bad field
         * does not fail the whole response.
         */
        override fun deserialize(jp: JsonParser, ctx: DeserializationContext): Date {

            var date: Date

            try {
                val dateAsStr = jp.text
                // "Z" is rewritten as "+0000" so that the Z pattern accepts UTC timestamps
                date = synchronized(dateTimeFormat) { dateTimeFormat.parse(dateAsStr.replace("Z", "+0000")) }

            } catch (e: Exception) {
                date = Date(0L)
            }

            return date
        }
    }


    private class LocaleDeserializer : JsonDeserializer<Locale>() {
        /**
         * A null parser or null text gives null; otherwise the text is read as a language tag, so
         * "en-US" gives language en, country US.
         */
        override fun deserialize(parser: JsonParser?, ctx: DeserializationContext?): Locale? {
            return parser?.text?.let { Locale.forLanguageTag(it) }
        }
    }

    private val module = SimpleModule().apply {
        addDeserializer(Date::class.java, SafeDateDeserialiser())
        addDeserializer(Locale::class.java, LocaleDeserializer())
    }
    private val kotlinModule = KotlinModule.Builder().build()

    /**
     * Unknown JSON properties are ignored, and enums are written by name rather than by
     * toString().
     */
    val mapper: ObjectMapper = ObjectMapper()
            .registerModule(module)
            .registerModule(kotlinModule)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, false)

    /**
     * Adds the header only for a non-blank name and a non-null, non-blank value, then returns the
     * builder so calls can chain.
     */
    internal fun Request.Builder.applyHeader(name: String, value: String?): Request.Builder {
        if (name.isNotBlank() && !value.isNullOrBlank())
            addHeader(name, value)
        return this
    }

    fun client( config: Configuration, token: () -> String?, instanseId: () -> String?  ): OkHttpClient {

        return OkHttpClient.Builder().apply {

                    readTimeout(60, TimeUnit.SECONDS);
                    writeTimeout(60, TimeUnit.SECONDS);
                    connectTimeout(60, TimeUnit.SECONDS);

            // Added as an application interceptor, so it runs before the network logger below.
            addInterceptor(ConfigInterceptor(config, token, instanseId))

                    addNetworkInterceptor(HttpLoggingInterceptor(LogPrinter()).apply {
                        level = when (config.logLevel) {
                            Configuration.Level.None -> HttpLoggingInterceptor.Level.NONE
                            Configuration.Level.Headers -> HttpLoggingInterceptor.Level.HEADERS
                            Configuration.Level.Body -> HttpLoggingInterceptor.Level.BODY
                        }
                    })

                }.build()
    }

    /**
     * Inline with a reified T so T::class.java is known at the call site; each call builds a fresh
     * Retrofit around the given client and the shared mapper.
     */
    inline fun <reified T: Any> create(host : String, client: OkHttpClient): T = Retrofit.Builder().apply {
        baseUrl(host + "\\api\\v3\\")
        client(client)
        addConverterFactory(JacksonConverterFactory.create(mapper))

    }.build().create(T::class.java)


    /**
     * Same setup as create(), but returns the Retrofit itself.
     */
    fun retrofit(host : String, client: OkHttpClient): Retrofit = Retrofit.Builder().apply {
        baseUrl(host + "\\api\\v3\\")
        client(client)
        addConverterFactory(JacksonConverterFactory.create(mapper))

    }.build()

}
