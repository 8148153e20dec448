/*
 * Binds a domain Post into one of five chat attachment layouts: video, article, plain text, social
 * quote and gallery. Each subclass wraps a generated view binding and puts the matching Post
 * subtype's fields into its views. Text-heavy variants render HTML, make links clickable, then
 * decide whether to collapse the text behind a read-more marker. Image variants load through
 * loadImage, and dimensionRatio turns the image's width and height into the view's proportions.
 * The caller must pair each layout's binding with its subclass, because bind silently ignores any
 * other post type.
 */
package io.brasarel.app.ui.chat.cells

import android.text.TextUtils
import androidx.core.view.isVisible
import io.kit.base.HtmlUtil
import io.kit.base.LinkUtil
import io.kit.base.extentions.formatString
import io.kit.base.dpI
import io.kit.uimessages.utils.DateUtil
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeAttachmentArticleBinding
import io.brasarel.app.databinding.IncludeAttachmentGalleryBinding
import io.brasarel.app.databinding.IncludeAttachmentSocialBinding
import io.brasarel.app.databinding.IncludeAttachmentTextBinding
import io.brasarel.app.databinding.IncludeAttachmentVideoBinding
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.domain.entity.Post

/**
 * Subclasses keep their binding, so one instance can be rebound. Each bind sets every field it
 * handles, which clears leftovers from the previous post.
 */
sealed class AttachmentBinding {
    /**
     * A null post, or a post of another Post subtype, makes bind return before any view is
     * touched, so the views keep their old content.
     */
    abstract fun bind(post: Post?)

    class VideoBinding(val binding: IncludeAttachmentVideoBinding) : AttachmentBinding() {
        override fun bind(post: Post?) {
            with(binding) {
                post ?: return
                // The type check also smart-casts post, which makes the Video-only fields below
                // reachable.
                if (post !is Post.Video) return
                root.clipChildren = true
                root.clipToOutline = true
                headline.text = post.headline
                headline.isVisible = post.headline.isNotNullOrBlank()
                caption.text = post.caption
                caption.isVisible = post.caption.isNotNullOrBlank()
                // Visibility is judged on the raw text, not the formatted result, so text that is
                // only markup still counts as present.
                text.text = HtmlUtil.formatted(post.text)
                text.isVisible = post.text.isNotNullOrBlank()
                LinkUtil.applyAll(text)
                // Long texts (360+ chars or 8+ line breaks) are collapsed behind "read more"
                val showReadMore = ((post.text.orEmpty().length) >= 360 ||
                        (post.text.orEmpty().take(360).count { it == '\n' } >= 8))
                // Example: a 200-char text with 9 line breaks collapses to 8 lines. Shorter texts
                // get Int.MAX_VALUE, which undoes a collapse left from an earlier post.
                text.maxLines = if (showReadMore) 8 else Int.MAX_VALUE
                // Ellipsizing is always on, but it only shows when maxLines actually cuts the
                // text.
                text.ellipsize = TextUtils.TruncateAt.END
                attachmentReadMore.isVisible = showReadMore

                // The url, width and height each fall back to the video independently. A preview
                // with a url but no width therefore borrows the video's width.
                val previewImage = post.preview?.url ?: post.video?.thumb
                val width = post.preview?.width ?: post.video?.width
                val height = post.preview?.height ?: post.video?.height
                preview.loadImage {
                    url = previewImage
                    applyRatio = { it.dimensionRatio(width, height) }
                }
            }
        }
    }

    class ArticleBinding(val binding: IncludeAttachmentArticleBinding) : AttachmentBinding() {
        override fun bind(post: Post?) {
            with(binding) {
                post ?: return
                if (post !is Post.Article) return
                root.clipChildren = true
                root.clipToOutline = true
                preview.loadImage {
                    url = post.image?.url
                    // The visible lambda hides the preview when the image url is null or blank.
                    visible = { post.image?.url.isNotNullOrBlank() }
                    applyRatio = { it.dimensionRatio(post.image?.width, post.image?.height) }
                }
                root.clipToOutline = true
                source.text = post.source
                title.text = post.title
                description.text = post.summary
                // Source and title are set without any visibility toggle. Only the description is
                // hidden when blank.
                description.isVisible = post.summary.isNotNullOrBlank()
            }
        }
    }

    class TextBinding(val binding: IncludeAttachmentTextBinding) : AttachmentBinding() {
        override fun bind(post: Post?) {
            with(binding) {
                post ?: return
                if (post !is Post.Text) return
                headline.text = post.headline
                headline.isVisible = post.headline.isNotNullOrBlank()
                text.text = HtmlUtil.formatted(post.text)
                text.isVisible = post.text.isNotNullOrBlank()
                LinkUtil.applyAll(text)
                // Long texts (360+ chars or 8+ line breaks) are collapsed behind "read more"
                val showReadMore = ((post.text.orEmpty().length) >= 360 ||
                        (post.text.orEmpty().take(360).count { it == '\n' } >= 8))
                text.maxLines = if (showReadMore) 8 else Int.MAX_VALUE
                text.ellipsize = TextUtils.TruncateAt.END
                attachmentReadMore.isVisible = showReadMore
                // The bottom padding is 10dp while read-more shows and 0 otherwise. It is reset on
                // each bind, and the other three sides keep their current values.
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop,
                    root.paddingRight,
                    if (showReadMore) 10.dpI else 0.dpI
                )
            }
        }
    }

    class SocialBinding(val binding: IncludeAttachmentSocialBinding) : AttachmentBinding() {
        override fun bind(post: Post?) {
            with(binding) {
                post ?: return
                if (post !is Post.Social) return
                // The avatar loads from the same post.image as quoteImage below, and it has no
                // visible rule.
                quoteAuthorAvatar.loadImage {
                    url = post.image?.url
                    applyRatio = { it.dimensionRatio(post.image?.width, post.image?.height) }
                }
                quoteAuthorName.text = post.personName
                // The date uses posted, falls back to createdAt, and is formatted as "MMM d". A
                // null source becomes an empty string.
                quoteAuthorHandle.text = root.context.formatString(R.string.quote_person_handle, post.personHandle, post.source.orEmpty(), DateUtil.format(post.posted ?: post.createdAt, "MMM d"))
                // Quote text is set as plain text, without the HTML formatting or link handling
                // the other variants use.
                quoteText.text = post.text
                quoteText.isVisible = post.text.isNotNullOrBlank()
                quoteImage.loadImage {
                    url = post.image?.url
                    visible = { post.image?.url.isNotNullOrBlank() }
                    applyRatio = { it.dimensionRatio(post.image?.width, post.image?.height) }
                }
            }
        }
    }

    class GalleryBinding(val binding: IncludeAttachmentGalleryBinding) : AttachmentBinding() {
        override fun bind(post: Post?) {
            with(binding) {
                post ?: return
                if (post !is Post.Gallery) return
                root.clipChildren = true
                root.clipToOutline = true
                headline.text = post.headline
                headline.isVisible = post.headline.isNotNullOrBlank()
                // Only the first gallery item feeds the caption and the preview. An empty gallery
                // gives a null caption, so the caption is hidden.
                caption.text = post.gallery.firstOrNull()?.text
                caption.isVisible = post.gallery.firstOrNull()?.text.isNotNullOrBlank()
                text.text = HtmlUtil.formatted(post.text)
                text.isVisible = post.text.isNotNullOrBlank()
                LinkUtil.applyAll(text)
                // Long texts (360+ chars or 8+ line breaks) are collapsed behind "read more"
                val showReadMore = ((post.text.orEmpty().length) >= 360 ||
                        (post.text.orEmpty().take(360).count { it == '\n' } >= 8))
                text.maxLines = if (showReadMore) 8 else Int.MAX_VALUE
                text.ellipsize = TextUtils.TruncateAt.END
                attachmentReadMore.isVisible = showReadMore
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, if (showReadMore) 10.dpI else 0.dpI)
                preview.loadImage {
                    url = post.gallery.firstOrNull()?.image?.url
                    visible = { post.gallery.firstOrNull()?.image?.url.isNotNullOrBlank() }
                    // The width and height are read again from the first gallery item each time
                    // the ratio lambda runs.
                    applyRatio = { im -> im.dimensionRatio(post.gallery.firstOrNull()?.image?.width, post.gallery.firstOrNull()?.image?.height) }
                }

            }
        }
    }
}
