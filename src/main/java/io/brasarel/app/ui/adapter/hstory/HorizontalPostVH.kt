/*
 * Renders one post as a horizontal card in a RecyclerView. bind is the entry point: it asks
 * private helpers, most of which switch on the post's content subtype, for the image, placeholder,
 * source label, title, body text with its line limit, date and platform icon. It then writes these
 * values into the binding and sets up the click navigation. The helpers keep no state and read
 * only the given entity, so bind is the only method that changes views. Because holders are
 * recycled, bind sets every visibility, listener and alpha again on each call.
 */
package io.brasarel.app.ui.adapter.hstory

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.style.ImageSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.DateUtil
import io.brasarel.app.R
import io.brasarel.app.databinding.LiHorizontalPostBinding
import io.brasarel.app.ui.adapter.util.isRead
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.presentation.ui.util.spanned
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import java.util.Date

/**
 * The holder's only state is the binding; nothing from an earlier bind is kept beyond what is left
 * in the views.
 */
class HorizontalPostVH(private val binding: LiHorizontalPostBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Returns the image URL (null when the post has no image), the placeholder drawable and an
     * image count that is passed on to preview.setUrl. A gallery of four items yields (first
     * item's URL, h_post_placeholder, 4). Audio and Video fall back to the media thumb when there
     * is no preview URL, and Thread and Text never give a URL.
     */
    private fun image(entity: PostEntity): Triple<String?, Int, Int> {
        return when(val c = entity.post.content) {
            is PostTableContent.Article -> Triple(c.image?.url , placeholder(entity), 1)
            is PostTableContent.RichTextPost -> Triple(c.image?.url, placeholder(entity), 1)
            is PostTableContent.Social -> Triple(c.image?.url ?: null, placeholder(entity), c.gallery.size)
            is PostTableContent.Gallery -> Triple(c.gallery.firstOrNull()?.image?.url , placeholder(entity), c.gallery.size)
            is PostTableContent.Audio -> Triple(c.preview?.url ?: c.audio?.thumb, placeholder(entity), 1)
            is PostTableContent.Pdf -> Triple(c.preview?.url ?: null, placeholder(entity), 1)
            is PostTableContent.Video -> Triple(c.preview?.url ?: c.video?.thumb, placeholder(entity), 1)
            is PostTableContent.Thread -> Triple(null, placeholder(entity), 1)
            is PostTableContent.Text -> Triple(null, placeholder(entity), 1)
        }
    }

    /**
     * Only Social picks its placeholder by platform. The source match is exact and case-sensitive,
     * so "Twitter" or "linkedin" gets the generic placeholder.
     */
    private fun placeholder(entity: PostEntity): Int {
        return when(val c = entity.post.content) {
            is PostTableContent.Article -> R.drawable.h_post_placeholder_article
            is PostTableContent.RichTextPost -> R.drawable.h_post_placeholder_post
            is PostTableContent.Social -> {
                when(c.source) {
                    "youtube" -> R.drawable.h_post_placeholder
                    "twitter" -> R.drawable.h_post_placeholder_social_twitter
                    "tiktok" -> R.drawable.h_post_placeholder_social_tiktok
                    "snapchat" -> R.drawable.h_post_placeholder
                    "instagram" -> R.drawable.h_post_placeholder_social_instagram
                    "facebook" -> R.drawable.h_post_placeholder_social_facebook
                    else -> R.drawable.h_post_placeholder
                }
            }
            is PostTableContent.Gallery -> R.drawable.h_post_placeholder
            is PostTableContent.Audio -> R.drawable.h_post_placeholder
            is PostTableContent.Pdf -> R.drawable.h_post_placeholder
            is PostTableContent.Video -> R.drawable.h_post_placeholder
            is PostTableContent.Thread -> R.drawable.h_post_placeholder
            is PostTableContent.Text -> R.drawable.h_post_placeholder_text
        }
    }

    /**
     * The card's relative date comes from updatedAt, so an edited post shows its edit time.
     */
    private fun postedAt(entity: PostEntity): Date {
        return entity.post.updatedAt
    }

    /**
     * Every type sets a click on the whole card. The inner preview either gets its own destination
     * (Gallery, Pdf, Video) or is cleared. Clearing matters because a recycled holder could
     * otherwise keep the viewer click from a post it showed earlier.
     */
    private fun setupClicks(table: PostTable) {
        val content = table.content
        val storyId = table.story.id
        val postId = table.id

        when(content) {
            is PostTableContent.Article -> {
                setNavClick(itemView, Deeplinks.Posts.Article(storyId, postId))
                // Clearing the listener does not reset clickability, so isClickable is also set to
                // false. This lets taps on the preview fall through to the card's own click.
                binding.preview.root.setOnClickListener(null)
                binding.preview.root.isClickable = false
            }
            is PostTableContent.RichTextPost -> {
                setNavClick(itemView, Deeplinks.Posts.RichText(storyId, postId))
                binding.preview.root.setOnClickListener(null)
                binding.preview.root.isClickable = false
            }
            is PostTableContent.Social -> {
                setNavClick(itemView, Deeplinks.Posts.Social(storyId, postId))
                binding.preview.root.setOnClickListener(null)
                binding.preview.root.isClickable = false
            }
            is PostTableContent.Gallery -> {
                setNavClick(itemView, Deeplinks.Posts.Gallery(storyId, postId))
                // On galleries, tapping the preview opens the viewer, while tapping elsewhere on
                // the card opens the gallery post.
                setNavClick(binding.preview.root, Deeplinks.Posts.GalleryViewer(storyId, postId, "", true))
                binding.preview.root.isClickable = true
            }
            is PostTableContent.Audio -> {
                setNavClick(itemView, Deeplinks.Posts.Audio(storyId, postId))
                binding.preview.root.setOnClickListener(null)
                binding.preview.root.isClickable = false
            }
            is PostTableContent.Pdf -> {
                setNavClick(itemView, Deeplinks.Posts.Pdf(storyId, postId))
                // A PDF without a URL still gets a click; it passes an empty string.
                setNavClick(binding.preview.root, Deeplinks.Posts.PdfViewer("", content.pdf?.url ?: ""))
                binding.preview.root.isClickable = true
            }
            is PostTableContent.Video -> {
                setNavClick(itemView, Deeplinks.Posts.Video(storyId, postId))
                // A missing video URL becomes an empty string, but the preview URL is passed
                // through as nullable.
                setNavClick(binding.preview.root, Deeplinks.VideoPlayer(content.video?.url ?: "", content.preview?.url))
                binding.preview.root.isClickable = true
            }
            is PostTableContent.Thread -> {
                // The active channel is read when bind runs, not when the card is tapped.
                setNavClick(itemView, Deeplinks.Posts.Thread(Brasarel.activeChannel, storyId, postId))
                binding.preview.root.setOnClickListener(null)
                binding.preview.root.isClickable = false
            }
            is PostTableContent.Text -> {
                // The .also block changes nothing here; it does the same preview reset as the
                // other types.
                setNavClick(itemView, Deeplinks.Posts.Editorial(storyId, postId)).also {
                    binding.preview.root.setOnClickListener(null)
                    binding.preview.root.isClickable = false
                }
            }
        }
    }

    /**
     * The request is captured at bind time. findNavController walks up from the tapped view to its
     * NavHost and throws if there is none.
     */
    private fun setNavClick(view: View, request: NavDeepLinkRequest) {
        view.setOnClickListener { it.findNavController().navigate(request) }
    }

    /**
     * A null or blank result hides the source label. Social shows the author's handle with a
     * leading "@".
     */
    private fun source(entity: PostEntity): String? {
        return when(val c = entity.post.content) {
            is PostTableContent.Article -> c.source
            is PostTableContent.RichTextPost -> c.source
            is PostTableContent.Social -> "@${c.person.handle}"
            is PostTableContent.Gallery -> c.source
            is PostTableContent.Audio -> c.source
            is PostTableContent.Pdf -> c.source
            is PostTableContent.Video -> c.source
            is PostTableContent.Thread -> null
            is PostTableContent.Text -> c.source
        }
    }

    /**
     * Only Social posts get a platform icon; null hides the icon view. Unlike placeholder,
     * "linkedin" has its own icon here.
     */
    private fun sourceIcon(entity: PostEntity): Int? {
        return when(val c = entity.post.content) {
            is PostTableContent.Social -> {
                when(c.source) {
                    "youtube" -> R.drawable.ic_social_youtube
                    "twitter" -> R.drawable.ic_social_twitter
                    "tiktok" -> R.drawable.ic_social_tiktok
                    "instagram" -> R.drawable.ic_social_instagram
                    "snapchat" -> R.drawable.ic_social_snapchat
                    "facebook" -> R.drawable.ic_social_facebook
                    "linkedin" -> R.drawable.ic_social_linkedin
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * The second value becomes maxLines. Social allows 5 lines, most other types 3. Thread returns
     * null text, so its unlimited line count has no effect because the view is hidden. Where a
     * type has both, a blank abstract such as "  " falls back to the plain text.
     */
    private fun text(entity: PostEntity): Pair<String?, Int> {
        return when(val c = entity.post.content) {
            is PostTableContent.Article -> {
                Pair(c.abstract, 3)
            }
            is PostTableContent.RichTextPost -> {
                Pair(c.abstract, 3)
            }
            is PostTableContent.Social -> {
                Pair(c.text, 5)
            }
            is PostTableContent.Gallery -> {
                Pair(if(isNotNullOrBlank(c.abstract)) { c.abstract } else { c.text }, 3)
            }
            is PostTableContent.Audio -> {
                Pair(if(isNotNullOrBlank(c.abstract)) { c.abstract } else { c.text }, 3)
            }
            is PostTableContent.Pdf -> {
                Pair(if(isNotNullOrBlank(c.abstract)) { c.abstract } else { c.text }, 3)
            }
            is PostTableContent.Video -> {
                Pair(if(isNotNullOrBlank(c.abstract)) { c.abstract } else { c.text }, 3)
            }
            is PostTableContent.Thread -> {
                Pair(null, Int.MAX_VALUE)
            }
            is PostTableContent.Text -> {
                Pair(if(isNotNullOrBlank(c.abstract)) { c.abstract } else { c.text }, 3)
            }
        }
    }

    /**
     * Article and RichTextPost use their own title, Social and Thread have none, and the rest use
     * the post headline.
     */
    private fun title(entity: PostEntity): String? {
        return when(val c = entity.post.content) {
            is PostTableContent.Article -> c.title
            is PostTableContent.RichTextPost -> c.title
            is PostTableContent.Gallery -> entity.post.headline
            is PostTableContent.Audio -> entity.post.headline
            is PostTableContent.Pdf -> entity.post.headline
            is PostTableContent.Video -> entity.post.headline
            is PostTableContent.Social -> null
            is PostTableContent.Thread -> null
            is PostTableContent.Text -> entity.post.headline
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(post: PostEntity) {
        binding.run {
            val (imageUrl, imagePlaceholder, imageCount) = image(post)
            val source = source(post)
            val title = title(post)
            val (text, textLines) = text(post)
            val postedAt = postedAt(post)
            val platformIcon = sourceIcon(post)
            preview.setUrl(imageUrl, imagePlaceholder, imageCount)
            // Only Audio, Video and Pdf get their own media badge; all other types share Other.
            preview.setMediaType(when(post.post.content) {
                is PostTableContent.Audio -> MediaType.Audio
                is PostTableContent.Video -> MediaType.Video
                is PostTableContent.Pdf -> MediaType.Pdf
                else -> MediaType.Other
            })

            this.source.text = source
            this.source.isVisible = isNotNullOrBlank(source)

            // The title is rebuilt on every bind. For Articles the arrow is appended even when the
            // title is null.
            this.title.text = buildSpannedString {
                if(title != null) { this.append(title) }
                // Articles get an "open" arrow icon after the title
                if(post.post.content is PostTableContent.Article) {
                    val span = ImageSpan(itemView.context, R.drawable.ic_span_open_image)
                    val start = this.length
                    // A single placeholder character is added so the ImageSpan has a range to draw
                    // the icon over.
                    this.append("↗")
                    this.setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // Visibility follows the raw title, not the built text, so an Article with no title
            // hides the arrow as well.
            this.title.isVisible = isNotNullOrBlank(title)

            // The text is treated as HTML with links not underlined; a null text becomes an empty
            // string before parsing.
            this.text.text = spanned(itemView.context) { appendHtml(text ?: "") { this.underlinedLinks(false) } }
            this.text.maxLines = textLines
            this.text.isVisible = isNotNullOrBlank(text)

            published.text = DateUtil.formatDateDifference(itemView.context, postedAt)
            // A fallback drawable is still set when there is no icon, but the next line then hides
            // the view.
            sourceIcon.setImageResource(platformIcon ?: R.drawable.ic_social_twitter)
            sourceIcon.isVisible = platformIcon != null

            // Clicks are wired after the content, using the post table, which carries the story
            // and post ids.
            setupClicks(post.post)

            // Read posts are dimmed to 0.7. Setting 1 for unread posts undoes the dimming left on
            // a recycled holder.
            root.alpha = if(post.isRead()) { 0.7f } else { 1f }
        }
    }

}
