/*
 * Models the rich-text content of a post as a list of typed blocks that Jackson builds from JSON.
 * The "type" property of each block object picks which nested subclass is created. Each subclass
 * has the block's id and a nested Data class shaped for that block kind. Nearly every Data field
 * is nullable, so partial or missing block content still deserializes. The table block is the
 * exception.
 */
package io.brasarel.sdk.data.api.beans.posts.content

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

// Blocks with an unknown "type" are read as null.
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    defaultImpl = Void::class,
    property = "type"
)
/**
 * These entries map each wire "type" string to a subclass. The "image" type builds a
 * GalleryBlockBean and "delimiter" builds DelimiterClockBean. A new subclass needs its own entry
 * here; without one, its type string falls to the default and the block reads as null.
 */
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(value = RichTextBlockBean.ParagraphBlockBean::class, name = "paragraph"),
        JsonSubTypes.Type(value = RichTextBlockBean.GalleryBlockBean::class, name = "image"),
        JsonSubTypes.Type(value = RichTextBlockBean.ListBlockBean::class, name = "list"),
        JsonSubTypes.Type(value = RichTextBlockBean.CheckListBlockBean::class, name = "checklist"),
        JsonSubTypes.Type(
            value = RichTextBlockBean.DelimiterClockBean::class,
            name = "delimiter"
        ),
        JsonSubTypes.Type(value = RichTextBlockBean.HeaderBlockBean::class, name = "header"),
        JsonSubTypes.Type(value = RichTextBlockBean.CodeBlockBean::class, name = "code"),
        JsonSubTypes.Type(value = RichTextBlockBean.QuoteBlockBean::class, name = "quote"),
        JsonSubTypes.Type(value = RichTextBlockBean.CalloutBlockBean::class, name = "callout"),
        JsonSubTypes.Type(value = RichTextBlockBean.EmbedLinkBlockBean::class, name = "embedlink"),
        JsonSubTypes.Type(value = RichTextBlockBean.TableBlockBean::class, name = "table")
    ]
)
/**
 * Being sealed, a `when` over a block can cover every subclass without an else branch.
 */
sealed class RichTextBlockBean {

    /**
     * Every subclass takes id as a non-null constructor property, so each block object must carry
     * an "id" string.
     */
    abstract val id: String

    /**
     * The data object is nullable here and in most blocks, so a block with no "data" key still
     * builds, with data set to null.
     */
    class ParagraphBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("text") val text: String?
        )
    }

    class GalleryBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("items") val items: List<Item>?
        )

        /**
         * A gallery item may have a caption, an image, both or neither, since both fields are
         * nullable.
         */
        data class Item(
            @JsonProperty("caption") val caption: String?,
            @JsonProperty("image") val image: Image?
        )

        data class Image(
            @JsonProperty("id") val id: Long?,
            @JsonProperty("url") val url: String?
        )

    }

    class ListBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("style") val style: Style?,
            @JsonProperty("items") val items: List<Element>?
        )

        enum class Style {
            /**
             * The annotations on the enum constants tie the lowercase wire strings "unordered" and
             * "ordered" to the capitalised Kotlin names.
             */
            @JsonProperty("unordered")
            Unordered,

            @JsonProperty("ordered")
            Ordered
        }

        /**
         * Element nests through its own items list. For example,
         * {"content":"a","items":[{"content":"b","items":null}]} is item "a" with one sub-item
         * "b".
         */
        data class Element(
            @JsonProperty("content") val content: String?,
            @JsonProperty("items") val items: List<Element>?
        )

    }

    class CheckListBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("items") val items: List<Element>?
        )

        data class Element(
            @JsonProperty("text") val text: String?,
            @JsonProperty("checked") val checked: Boolean?
        )
    }

    class DelimiterClockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        /**
         * This Data has no properties, so the delimiter block carries nothing beyond its id.
         */
        class Data
    }

    class HeaderBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        /**
         * The level is kept as a plain nullable Int, and no range is enforced here.
         */
        data class Data(
            @JsonProperty("text") val text: String?,
            @JsonProperty("level") val level: Int?
        )
    }

    class CodeBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("code") val code: String?
        )
    }

    class QuoteBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("text") val text: String?,
            @JsonProperty("caption") val caption: String?,
            @JsonProperty("alignment") val alignment: Alignment?
        )

        /**
         * Only "center" and "left" are mapped as alignment values.
         */
        enum class Alignment {
            @JsonProperty("center")
            Center,
            @JsonProperty("left")
            Left
        }
    }

    class CalloutBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        /**
         * The JSON key "text" is read into the Kotlin property named content.
         */
        data class Data(
            @JsonProperty("text") val content: String?,
            @JsonProperty("icon") val icon: String?
        )
    }

    class EmbedLinkBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data?
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("link") val link: LinkData?,
            @JsonProperty("caption") val caption: String?
        )

        data class LinkData(
            @JsonProperty("url") val url: String?,
            @JsonProperty("title") val title: String?,
            @JsonProperty("text") val text: String?,
            @JsonProperty("sourceName") val sourceName: String?,
        ) {
            /**
             * This property is declared in the class body rather than the constructor. It is
             * therefore left out of the data-class equals, hashCode, toString and copy, and only
             * code inside LinkData can assign it.
             */
            var image: Image? = null
                private set
        }

        data class Image(
            @JsonProperty("id") val id: Long?,
            @JsonProperty("url") val url: String?
        )
    }

    /**
     * Unlike the other blocks, data and its fields here are non-null. Content is a list of rows,
     * each a list of cell strings; for example, [["a","b"],["1","2"]] is two rows of two cells.
     */
    class TableBlockBean(
        @JsonProperty("id") override val id: String,
        @JsonProperty("data") val data: Data
    ) : RichTextBlockBean() {

        data class Data(
            @JsonProperty("withHeadings") val withHeadings: Boolean,
            @JsonProperty("content") val content: List<List<String>>
        )
    }

}
