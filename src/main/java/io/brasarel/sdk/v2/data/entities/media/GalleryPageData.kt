/*
 * Turns a gallery page into its domain entity.
 */
package io.brasarel.sdk.v2.data.entities.media

import io.brasarel.sdk.v2.data.entities.ImageData
import io.brasarel.sdk.v2.data.mappers.toEntity
import io.brasarel.sdk.v2.domain.entities.GalleryPageEntity

/**
 * One image page of a gallery post.
 */
data class GalleryPageData(val id: Long, val title: String?, val description: String?, val image: ImageData) {
    /**
     * The image goes through the toEntity extension from the mappers package; id, title and
     * description pass unchanged into GalleryPageEntity.Image.
     */
    fun toEntity() = GalleryPageEntity.Image(id, title, description, image.toEntity())
}
