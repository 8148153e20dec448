/*
 * Models a post's rich content as a list of typed blocks, all of them data classes under one
 * sealed Block hierarchy, so a `when` over Block can be checked for exhaustiveness. Every block
 * carries a string id next to its own payload. Nested types hold list items, checklist entries,
 * gallery images and link previews. Data classes give value equality and `copy`.
 */
package io.brasarel.sdk.domain.entity

data class RichText(
    val postId: Long,
    val blocks: List<Block>,
) {
    /**
     * Sealed, so all subtypes are declared here and a `when` naming every subclass needs no else
     * branch.
     */
    sealed class Block {
        abstract val id: String

        data class Paragraph(
            override val id: String,
            val text: String,
        ) : Block()

        data class Header(
            override val id: String,
            val text: String,
            val level: Int,
        ) : Block()

        /**
         * Naming this class List shadows Kotlin's List inside Block, which is why fields here
         * spell out kotlin.collections.List.
         */
        data class List(
            override val id: String,
            val style: Style,
            val items: kotlin.collections.List<Element>,
        ) : Block() {
            enum class Style { Unordered, Ordered }

            /**
             * Elements nest through items, so sublists can go to any depth; an empty items list
             * marks a leaf.
             */
            data class Element(
                val content: String,
                val items: kotlin.collections.List<Element>,
            )
        }

        data class CheckList(
            override val id: String,
            val items: kotlin.collections.List<Element>,
        ) : Block() {
            data class Element(
                val text: String,
                val checked: Boolean,
            )
        }

        data class Table(
            override val id: String,
            val withHeadings: Boolean,
            val content: kotlin.collections.List<kotlin.collections.List<String>>
        ) : Block()

        data class Gallery(
            override val id: String,
            val images: kotlin.collections.List<Image>
        ) : Block() {
            data class Image(
                val id: Long,
                val url: String,
                val caption: String?
            )
        }

        data class Link(
            override val id: String,
            val link: LinkData,
            val caption: String?
        ) : Block() {
            data class LinkData(
                val url: String,
                val title: String,
                val text: String,
                val sourceName: String,
                val image: Image?
            )

            /**
             * This is a separate type from Gallery.Image and has no caption.
             */
            data class Image(
                val id: Long,
                val url: String
            )
        }

        data class Delimiter(
            override val id: String
        ) : Block()

        data class Quote(
            override val id: String,
            val text: String,
            val caption: String?,
            val alignment: Alignment
        ) : Block() {
            enum class Alignment {
                Center, Left
            }
        }

        data class Code(
            override val id: String,
            val content: String
        ) : Block()

        data class Callout(
            override val id: String,
            val content: String,
            val icon: String,
        ) : Block()
    }
}
