/*
 * Holds a link preview block: Data pairs a caption with LinkData, whose image may be null.
 */
package io.brasarel.sdk.domain.entity

data class EmbedLinkBlock(
        val data: Data
) : RichTextBlock() {
    /**
     * Not a data class, so block equality compares Data by identity.
     */
    class Data(
            val link: LinkData,
            val caption: String
    )

    data class LinkData(
            val url: String,
            val title: String,
            val text: String,
            val sourceName: String,
            val image: EmbedLinkBlockImage?
    )

    data class EmbedLinkBlockImage(
            val url: String,
            val id: Long
    )
}
