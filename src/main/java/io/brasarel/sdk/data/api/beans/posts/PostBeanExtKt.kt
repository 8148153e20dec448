/*
 * Reports whether a post still has media being processed. The rule is chosen by the post's
 * concrete subtype, and text posts or any unlisted subtype report false.
 */
package io.brasarel.sdk.data.api.beans.posts

import io.brasarel.sdk.data.api.beans.media.AudioBean
import io.brasarel.sdk.data.api.beans.media.ImageBean
import io.brasarel.sdk.data.api.beans.media.VideoBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean

/**
 * For galleries, each item is cast to a gallery image and items without an image are skipped; an
 * empty result gives false, and images with statuses Ok and Processing give true.
 */
fun PostBean.isProcessing(): Boolean = when (this) {
    is ArticlePostBean -> image?.status == ImageBean.Status.Processing
    is SocialPostBean -> image?.status == ImageBean.Status.Processing
    is GalleryPostBean -> gallery.map { it as GalleryCollectionBean.GalleryImageBean }
        .mapNotNull { it.image }
        .takeIf { it.isNotEmpty() }?.any { it.status == ImageBean.Status.Processing } ?: false
    // A processing preview image makes video and audio posts count as not processing
    is VideoPostBean -> image?.status != ImageBean.Status.Processing
            && video?.status == VideoBean.Status.Processing
    is AudioPostBean -> image?.status != ImageBean.Status.Processing
            && audio?.status == AudioBean.Status.Processing
    is TextPostBean -> false
    else -> false
}
