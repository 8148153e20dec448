/*
 * Each post body is one of the Article, Social, Gallery or Text subclasses, so a renderer can
 * branch with a when on the concrete class. Almost every field is nullable, so each view must cope
 * with missing text, urls and images.
 */
package io.brasarel.sdk.v2.domain.entities

import java.util.Date

/**
 * What a post shows; video and audio posts are galleries of one page.
 */
sealed class ContentEntity {

    data class Article(
        val sourse: String?,
        val title: String?,
        val abstract: String?,
        val url: String?,
        val image: ImageEntity?,
        val style: Style,
    ) : ContentEntity() {
        /**
         * The style is not nullable, so every article carries a layout choice even when all its
         * text fields are null.
         */
        enum class Style { Big, Default, Small, SmallNoText }
    }

    data class Social(
        val quoteUrl: String?,
        val quotePersonName: String?,
        val quotePersonHandle: String?,
        val quotePersonImage: ImageEntity?,
        val quoteSource: String?,
        val quoteText: String?,
        val quoteImage: ImageEntity?,
        val quoteCreated: Date?,
    ) : ContentEntity()

    /**
     * Pages keep their list order, and the type also allows an empty list.
     */
    data class Gallery(
        val sourse: String?,
        val text: String?,
        val abstract: String?,
        val gallery: List<GalleryPageEntity>,
    ) : ContentEntity()

    data class Text(val sourse: String?, val text: String?, val abstract: String?) : ContentEntity()
}
