/*
 * Binds a video post into its card, setting the headline, source, preview image, caption, long
 * text and posted time. Where a translation is shown, its text fields replace the post's own. Each
 * view is hidden when the value that decides it is null or blank. The header, action bar, comments
 * and translation button views are handed to PostCell through the overrides. Read-more, preview
 * and card clicks all go to the delegate's onPostClick with this post.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardVideoBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.bindLongText
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

@SuppressLint("SetTextI18n")
class VideoVH(private val binding: ListItemCardVideoBinding) : PostCell(binding) {

    override val userHeader: IncludeUserHeaderBinding = binding.userView

    override val actions: IncludeCardBarBinding = binding.videoView.cardActions

    override val comments: CommentsViews = binding.videoView.commentsView

    override val rootTranslationBtn: TextView = binding.translate

    override val cardTranslationBtn: TextView = binding.videoView.translate

    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?,
    ) {
        // Content of any other kind returns early and leaves the views as an earlier bind set
        // them.
        if (content !is PostTableContent.Video) return
        // This is null when the entity is null, its fields are not video fields, or show is false
        // or null. In those cases every ?: below falls back to the post or content value.
        val translatedContent = (entity?.fields as? TranslationEntity.Fields.Video).takeIf {
            entity?.show ?: false
        }

        // headline
        binding.headline.text = translatedContent?.headline ?: post.headline
        binding.headline.visibility =
            if ((translatedContent?.headline ?: post.headline).isNotNullOrBlank()) View.VISIBLE else View.GONE

        // source
        binding.source.text = content.source
        binding.source.visibility = if (content.source.isNotNullOrBlank()) View.VISIBLE else View.GONE

        // video view
        val videoView = binding.videoView
        val preview = content.preview
        val video = content.video

        videoView.previewCopyright.text = "©${preview?.holder}"
        videoView.previewCopyright.visibility =
            if (preview?.holder.isNotNullOrBlank()) View.VISIBLE else View.GONE

        // If there is no preview URL, the video thumbnail is loaded instead. For example, a null
        // preview with a set thumb loads the thumb and keeps the view visible.
        videoView.preview.loadImage { url = preview?.url ?: video?.thumb }
        videoView.preview.visibility =
            if ((preview?.url ?: video?.thumb).isNotNullOrBlank()) View.VISIBLE else View.GONE
        // Width and height each fall back on their own. A preview with a URL but no width takes
        // the video's width.
        videoView.preview.dimensionRatio(
            width = preview?.width ?: video?.width,
            height = preview?.height ?: video?.height
        )

        videoView.caption.text = translatedContent?.caption ?: content.caption
        videoView.caption.visibility =
            if ((translatedContent?.caption ?: content.caption).isNotNullOrBlank()) View.VISIBLE else View.GONE

        videoView.text.bindLongText(
            videoView.readMoreAction,
            translatedContent?.text ?: content.text,
            translatedContent?.`abstract` ?: content.`abstract`
        )

        videoView.postedTime.text = DateFormatter.formatCardDate(videoView.root.context, post.updatedAt)
        // The posted time is shown only when the post options turn showAuthor off.
        videoView.postedTime.visibility = if (!post.options.showAuthor) View.VISIBLE else View.GONE


        // on event
        videoView.readMoreAction.setOnClickListener { delegate?.onPostClick(it, post) }
        // This reads readMoreAction's visibility as it stands after bindLongText above, so it must
        // stay after that call. The whole card is clickable only while read-more is visible.
        // Otherwise any listener from a recycled bind is cleared.
        if (videoView.readMoreAction.visibility == View.VISIBLE) {
            binding.root.setOnClickListener { delegate?.onPostClick(it, post) }
        } else {
            binding.root.setOnClickListener(null)
        }
        videoView.preview.setOnClickListener { delegate?.onPostClick(it, post) }
    }

}
