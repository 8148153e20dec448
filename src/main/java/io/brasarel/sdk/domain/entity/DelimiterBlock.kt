/*
 * Marks a divider between blocks; its Data carries no fields.
 */
package io.brasarel.sdk.domain.entity

data class DelimiterBlock(
        val data: Data
) : RichTextBlock() {
    class Data
}
