/*
 * Holds quoted text with a caption and Center or Left alignment.
 */
package io.brasarel.sdk.domain.entity

data class QuoteBlock(
        val data: Data
) : RichTextBlock() {
    /**
     * Plain class, so quote blocks compare Data by identity.
     */
    class Data(
            val text: String,
            val caption: String,
            val alignment: Alignment
    )

    enum class Alignment {
        Center, Left,
    }
}
