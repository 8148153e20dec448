/*
 * Holds a heading's text with its level, limited to H1 through H6.
 */
package io.brasarel.sdk.domain.entity

data class HeaderBlock(
        val data: Data
) : RichTextBlock() {
    class Data(val text: String, val level: Level)

    enum class Level {
        H1, H2, H3, H4, H5, H6
    }
}
