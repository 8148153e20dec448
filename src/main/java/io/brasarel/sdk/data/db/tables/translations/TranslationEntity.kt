/*
 * Holds one stored translation of a card. Its type is stored by enum name, and its translated
 * fields are stored as JSON whose "kind" property names the subclass. show is the only mutable
 * field, so it can change without building a new entity.
 */
package io.brasarel.sdk.data.db.tables.translations

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import io.brasarel.sdk.data.db.DbJsonMapper

/**
 * A stored translation of a card: hash is the card version it was made for, to the language, and
 * show whether the card displays it.
 */
data class TranslationEntity(
    val id: Long,
    val type: Type,
    val hash: String,
    val to: String,
    var show: Boolean,
    val fields: Fields,
) {
    /**
     * Card is the only constant.
     */
    enum class Type {
        Card;

        class Converter {
            fun to(type: Type): String = type.name
            /**
             * valueOf throws IllegalArgumentException for a stored name that matches no constant.
             */
            fun from(value: String): Type = valueOf(value)
        }
    }

    /**
     * Each Fields JSON carries a "kind" property naming its subclass, and reading uses it to pick
     * the class.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "kind")
    @JsonSubTypes(
        JsonSubTypes.Type(name = "article", value = Fields.Article::class),
        JsonSubTypes.Type(name = "social", value = Fields.Social::class),
        JsonSubTypes.Type(name = "gallery", value = Fields.Gallery::class),
        JsonSubTypes.Type(name = "video", value = Fields.Video::class),
        JsonSubTypes.Type(name = "audio", value = Fields.Audio::class),
        JsonSubTypes.Type(name = "text", value = Fields.Text::class),
        JsonSubTypes.Type(name = "thread", value = Fields.Thread::class),
    )
    /**
     * The translatable text of each card kind; every field is nullable, and for Gallery both the
     * caption list and its entries may be null.
     */
    sealed class Fields {
        data class Article(val headline: String?, val title: String?, val abstract: String?) : Fields()
        data class Social(val headline: String?, val quote: String?) : Fields()
        data class Gallery(val headline: String?, val text: String?, val abstract: String?, val captions: List<String?>?) : Fields()
        data class Video(val headline: String?, val text: String?, val caption: String?, val abstract: String?) : Fields()
        data class Audio(val headline: String?, val text: String?, val caption: String?, val abstract: String?) : Fields()
        data class Text(val headline: String?, val text: String?, val abstract: String?) : Fields()
        data class Thread(val title: String?, val text: String?) : Fields()

        class Converter {
            /**
             * Writing through the base type ensures the "kind" name is in the output, which from
             * needs to read it back.
             */
            fun to(fields: Fields): String = DbJsonMapper.writerFor(Fields::class.java).writeValueAsString(fields)
            fun from(value: String): Fields = DbJsonMapper.readValue(value, Fields::class.java)
        }
    }
}
