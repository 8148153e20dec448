/*
 * One image entry used by GalleryBlock: a nullable caption plus the image's id and url.
 */
package io.brasarel.sdk.domain.entity

data class ImageBlockElement(
        val caption: String?,
        val image: Image
) {
    data class Image(
            val id: Long,
            val url: String
    )
}
