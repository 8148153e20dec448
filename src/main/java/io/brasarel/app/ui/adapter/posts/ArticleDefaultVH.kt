package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardArticleBinding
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

class ArticleDefaultVH(private val binding: ListItemCardArticleBinding) :
    PostCell(binding) {

    /**
     * These overrides give PostCell this layout's header, action bar, comments and the root and
     * card translation buttons.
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
        // Non-article content returns before any view is changed.
        if (content !is PostTableContent.Article) return

        val fieldsArticle = translation?.fields as? TranslationEntity.Fields.Article
        // When show is false or null, article is null and every field below falls back to the
        // untranslated post or content.
        val article = if (translation?.show == true) fieldsArticle else null

        /// White background when an author or a headline is shown
        binding.root.setBackgroundColor(
            if (post.options.showAuthor || post.headline.isNotNullOrBlank()) {
                Color.WHITE
            } else {
                Color.TRANSPARENT
            }
        )
        binding.headline.text = article?.headline ?: post.headline
        binding.headline.isVisible = (article?.headline ?: post.headline).isNotNullOrBlank()

        /// Card
        binding.articleView.apply {
            image.apply {
                // Width and height are null when there is no image, and in that case the next
                // lines hide the image.
                dimensionRatio(content.image?.width, content.image?.height)
                loadImage { setUrl(content.image?.url) }
            }
            image.isVisible = content.image != null
            // A null holder would render "©null", but the visibility check below hides it.
            previewCopyright.text = "©${content.image?.holder}"
            previewCopyright.isVisible =
                (content.image?.holder ?: null).isNotNullOrBlank()

            // The shadow is black, with a 5px blur and a 3px offset on both axes.
            previewCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)

            source.text = content.source
            title.text = article?.title ?: content.title

            description.text = article?.abstract ?: content.abstract
            // The description is hidden when both the translated and the original abstract are
            // null or blank.
            description.isVisible = (article?.abstract ?: content.abstract).isNotNullOrBlank()

            // The date is passed in only when the author header is not shown.
            setupTimeLine(!post.options.showAuthor, post.updatedAt, content)
            root.setOnClickListener {
                delegate?.onPostClick(it, post)
            }
        }
    }

    /**
     * Collects the author line, the card date and the read time, in that order, and joins them
     * with " · ". Each part is added only when its condition holds. The published view is hidden
     * when none of them apply.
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
        // A read time that is null or not above zero adds nothing.
        if ((content.contentReadTime ?: 0) > 0) {
            val readtime = TimeFormatUtils.formatReadTime(
                itemView.context, content.contentReadTime ?: 0
            )
            list.add(readtime)
        }
        binding.articleView.published.text = list.joinToString(" · ")
        binding.articleView.published.isVisible = list.isNotEmpty()
    }
}
