/*
 * Writes a Locale into JSON as its BCP 47 language tag string, so Locale.US becomes "en-US"; Util
 * registers it alongside LocaleDeserializer.
 */
package io.brasarel.sdk.data.db

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.util.Locale

class LocaleSerializer : JsonSerializer<Locale>() {
    override fun serialize(value: Locale, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(value.toLanguageTag())
    }
}
