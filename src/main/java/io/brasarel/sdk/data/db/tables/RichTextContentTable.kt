/*
 * Models a post's rich-text body as an ordered list of typed blocks that Jackson reads from and
 * writes to JSON. Each element of blocks carries a "type" property, and its value selects which
 * nested Block subclass Jackson builds. That subclass then binds its own fields by the names given
 * in @JsonProperty. Nested records such as list elements, gallery images and link data have no
 * type tag and are bound by shape alone.
 */
package io.brasarel.sdk.data.db.tables

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Pairs one post id with its blocks, kept in list order.
 */
data class RichTextContentTable(
    val postId: Long,
    val blocks: List<Block>
) {

    /**
     * The type name is read from and written to a "type" property inside each block object itself.
     * With Void as defaultImpl, Jackson turns a block whose type name is missing or not in the
     * table below into null instead of failing.
     */
    @JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = Void::class
    )
    /**
     * Wire names do not always match class names: "image" builds a Gallery and "embedlink" builds
     * a Link.
     */
    @JsonSubTypes(
        JsonSubTypes.Type(value = Block.Paragraph::class, name = "paragraph"),
        JsonSubTypes.Type(value = Block.Gallery::class, name = "image"),
        JsonSubTypes.Type(value = Block.List::class, name = "list"),
        JsonSubTypes.Type(value = Block.CheckList::class, name = "checklist"),
        JsonSubTypes.Type(value = Block.Delimiter::class, name = "delimiter"),
        JsonSubTypes.Type(value = Block.Header::class, name = "header"),
        JsonSubTypes.Type(value = Block.Code::class, name = "code"),
        JsonSubTypes.Type(value = Block.Quote::class, name = "quote"),
        JsonSubTypes.Type(value = Block.Callout::class, name = "callout"),
        JsonSubTypes.Type(value = Block.Link::class, name = "embedlink"),
        JsonSubTypes.Type(value = Block.Table::class, name = "table")
    )
    sealed class Block {

        /**
         * Every block kind exposes an id, so callers can address a block without knowing its kind.
         */
        abstract val id: String

        data class Paragraph(
            @JsonProperty("id") override val id: String,
            @JsonProperty("text") val text: String
        ) : Block()

        data class Gallery(
            @JsonProperty("id") override val id: String,
            @JsonProperty("images") val images: Collection<Image>
        ) : Block() {
            data class Image(
                @JsonProperty("id") val id: Long,
                @JsonProperty("caption") val caption: String?,
                @JsonProperty("url") val url: String
            )
        }

        /**
         * Because this class is named List, inside Block the bare name List means this type, not
         * the Kotlin collection.
         */
        data class List(
            override val id: String,
            @JsonProperty("style") val style: Style,
            @JsonProperty("items") val items: Collection<Element>
        ) : Block() {
            enum class Style {
                @JsonProperty("unordered")
                Unordered,
                @JsonProperty("ordered")
                Ordered
            }

            /**
             * Each element holds its own items of the same type, so a list can nest to any depth.
             */
            data class Element(
                @JsonProperty("content") val content: String,
                @JsonProperty("items") val items: Collection<Element>
            )
        }

        data class CheckList(
            @JsonProperty("id") override val id: String,
            @JsonProperty("items") val items: Collection<Element>
        ) : Block() {
            /**
             * One checkbox row: its label and whether it is ticked.
             */
            data class Element(
                @JsonProperty("text") val text: String,
                @JsonProperty("checked") val checked: Boolean
            )
        }

        data class Delimiter(
            @JsonProperty("id") override val id: String
        ) : Block()

        data class Header(
            @JsonProperty("id") override val id: String,
            @JsonProperty("text") val text: String,
            @JsonProperty("level") val level: Int
        ) : Block()

        data class Code(
            @JsonProperty("id") override val id: String,
            @JsonProperty("content") val content: String
        ) : Block()

        data class Quote(
            @JsonProperty("id") override val id: String,
            @JsonProperty("text") val text: String,
            @JsonProperty("caption") val caption: String?,
            @JsonProperty("alignment") val alignment: Alignment
        ) : Block() {
            /**
             * Like Style, values bind only by the lowercase names "center" and "left".
             */
            enum class Alignment {
                @JsonProperty("center")
                Center,
                @JsonProperty("left")
                Left
            }
        }

        data class Callout(
            @JsonProperty("id") override val id: String,
            @JsonProperty("content") val content: String,
            @JsonProperty("icon") val icon: String
        ) : Block()

        data class Link(
            override val id: String,
            @JsonProperty("link") val link: LinkData,
            @JsonProperty("caption") val caption: String?
        ) : Block() {
            /**
             * Preview data for the linked page; only image is nullable, and the other preview
             * fields are required strings.
             */
            data class LinkData(
                @JsonProperty("url") val url: String,
                @JsonProperty("title") val title: String,
                @JsonProperty("text") val text: String,
                @JsonProperty("sourceName") val sourceName: String,
                @JsonProperty("image") val image: Image?
            )

            data class Image(
                @JsonProperty("id") val id: Long,
                @JsonProperty("url") val url: String
            )
        }

        /**
         * The content type spells out kotlin.collections.List because a bare List here would
         * resolve to Block.List; each inner list is one row of cell strings.
         */
        data class Table(
            override val id: String,
            val withHeadings: Boolean,
            val content: kotlin.collections.List<kotlin.collections.List<String>>
        ) : Block()
    }
}
