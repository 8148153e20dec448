package io.brasarel.sdk.data.db

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.util.Locale

class LocaleDeserializer : JsonDeserializer<Locale>() {
    /**
     * Reads a BCP 47 tag such as "en-US", the form LocaleSerializer writes; "en_US" is read too.
     */
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Locale =
        Locale.forLanguageTag(p.valueAsString.replace('_', '-'))
}
