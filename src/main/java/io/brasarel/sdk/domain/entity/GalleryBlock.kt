/*
 * Holds a gallery as a list of images, each with an optional caption.
 */
package io.brasarel.sdk.domain.entity

data class GalleryBlock(
        val data: Data
) : RichTextBlock() {
    data class Data(val items: List<ImageBlockElement>)
}
