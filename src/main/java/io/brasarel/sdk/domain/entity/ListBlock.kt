/*
 * Here items holds one ListBlockElement tree rather than a list; style is ORDERED or UNORDERED.
 */
package io.brasarel.sdk.domain.entity

data class ListBlock(
        val data: Data
) : RichTextBlock() {
    data class Data(val style: Style, val items: ListBlockElement)

    enum class Style {
        UNORDERED, ORDERED
    }
}
