package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardArticleBigBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.base.TimeFormatUtils
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import java.util.Date

class ArticleBigVH(private val binding: ListItemCardArticleBigBinding) :
    PostCell(binding) {

    /**
     * These overrides point PostCell at this layout's header, action bar, comments and both
     * translation buttons.
     */
    override val userHeader: IncludeUserHeaderBinding = binding.userView
    override val actions: IncludeCardBarBinding = binding.articleView.cardBar
    override val comments: CommentsViews = binding.articleView.comments
    override val rootTranslationBtn: TextView = binding.translate
    override val cardTranslationBtn: TextView = binding.articleView.translate

    @SuppressLint("SetTextI18n")
    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        translation: TranslationEntity?
    ) {
        // Other content types are ignored, so a mismatched cell keeps whatever it showed before.
        if (content !is PostTableContent.Article) return

        val fieldsArticle = translation?.fields as? TranslationEntity.Fields.Article
        // A translation whose show flag is false or null yields null here, so every `?:` below
        // falls back to the original post or content fields.
        val article = if (translation?.show == true) fieldsArticle else null

        /// White background when an author or a headline is shown
        binding.root.setBackgroundColor(
            if (post.options.showAuthor || post.headline.isNotNullOrBlank()) {
                Color.WHITE
            } else {
                Color.TRANSPARENT
            }
        )
        // The headline stays hidden when both the translated and the original headline are null or
        // blank.
        binding.headline.text = article?.headline ?: post.headline
        binding.headline.isVisible = (article?.headline ?: post.headline).isNotNullOrBlank()

        /// Card
        binding.articleView.apply {
            preview.apply {
                // The aspect ratio comes from the image's width and height, and both are null when
                // the content has no image.
                dimensionRatio(content.image?.width, content.image?.height)
                loadImage { setUrl(content.image?.url) }
            }
            // With no holder the text would read "©null", but the next check hides the view in
            // that case.
            previewCopyright.text = "©${content.image?.holder}"
            previewCopyright.isVisible =
                (content.image?.holder ?: null).isNotNullOrBlank()

            // This adds a black shadow with a 5px radius, offset 3px right and 3px down.
            previewCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)

            source.text = content.source
            title.text = article?.title ?: content.title

            // The date only appears when the author header is hidden. With showAuthor true, the
            // author header is shown and the date is left out of the timeline.
            setupTimeLine(!post.options.showAuthor, post.updatedAt, content)

            root.setOnClickListener {
                // The click goes to the delegate only if one is set. It passes the clicked view
                // and the post.
                delegate?.onPostClick(it, post)
            }
        }
    }

    /**
     * Builds up to three parts in a fixed order: the author line, the formatted date, then the
     * read time. They are joined with " · ". For example, a blank author, showDate false and a
     * read time of 0 or null give an empty list, so the line is hidden.
     */
    fun setupTimeLine(
        showDate: Boolean, updatedAt: Date,
        content: PostTableContent.Article
    ) {
        val list = ArrayList<String>()

        if (content.contentAuthor.isNotNullOrBlank()) {
            val authorBy = itemView.context.getString(
                R.string.format_article_by, content.contentAuthor
            )
            list.add(authorBy)
        }
        if (showDate) {
            list.add(DateFormatter.formatCardDate(itemView.context, updatedAt))
        }
        // A null read time counts as 0, so it is skipped just like a zero read time.
        if ((content.contentReadTime ?: 0) > 0) {
            val readtime = TimeFormatUtils.formatReadTime(
                itemView.context, content.contentReadTime ?: 0
            )
            list.add(readtime)
        }
        binding.articleView.posted.text = list.joinToString(" · ")
        binding.articleView.posted.isVisible = list.isNotEmpty()
    }
}
