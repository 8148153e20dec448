/*
 * A list node with text and nested children; an empty items list means a leaf.
 */
package io.brasarel.sdk.domain.entity

data class ListBlockElement(
        val content: String,
        val items: List<ListBlockElement>
)
