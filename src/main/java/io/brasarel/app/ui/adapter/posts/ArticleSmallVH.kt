package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardArticleSmallBinding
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

class ArticleSmallVH(
    private val binding: ListItemCardArticleSmallBinding,
) : PostCell(binding) {

    /**
     * Hands `PostCell` the header, action bar, comments and two translate buttons that sit inside
     * this card's layout.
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
        entity: TranslationEntity?
    ) {
        // On non-article content the views keep whatever a previous bind left in them, because
        // nothing is reset before this return.
        if (content !is PostTableContent.Article) return
        // This is non-null only when `entity.show` is true and the fields are of the Article kind.
        // Otherwise each `fields?.x ?: original` below falls back to the untranslated value.
        val fields = entity?.fields?.takeIf { entity.show } as? TranslationEntity.Fields.Article

        val showAuthor = post.options.showAuthor
        val headline = post.headline

        // This test uses the original headline, not the translated one. With `showAuthor` false
        // and a blank headline the card is transparent; if either is present it is white.
        val containerBg = if (showAuthor || headline.isNotNullOrBlank()) {
            Color.WHITE
        } else {
            Color.TRANSPARENT
        }

        binding.root.setBackgroundColor(containerBg)
        binding.headline.text = fields?.headline ?: post.headline
        binding.headline.isVisible = (fields?.headline ?: post.headline).isNotNullOrBlank()

        binding.articleView.preview.dimensionRatio(
            ratioW = content.image?.width,
            ratioH = content.image?.height
        )
        binding.articleView.preview.isVisible = content.image != null
        binding.articleView.preview.loadImage {
            url = content.image?.url
        }
        // The next statement hides this label whenever `holder` is null or blank.
        binding.articleView.previewCopyright.text = "©" + content.image?.holder
        binding.articleView.previewCopyright.isVisible =
            content.image?.holder.isNotNullOrBlank()
        binding.articleView.previewCopyright.setShadowLayer(5F, 3F, 3F, Color.BLACK)

        binding.articleView.source.text = content.source
        binding.articleView.title.text = fields?.title ?: content.title

        binding.articleView.description.text = fields?.abstract ?: content.abstract
        // The description shows only for the `SmallWithText` style and a non-blank abstract, with
        // the translated abstract checked first.
        val hideDescription =
            content.style != PostTableContent.Article.Style.SmallWithText
                    || !(fields?.abstract ?: content.abstract).isNotNullOrBlank()
        binding.articleView.description.isVisible = !hideDescription

        // The time is shown only when the author header is not.
        val showTime = post.options.showAuthor.not()
        setupTimeLine(showTime, post.updatedAt, content)

        binding.articleView.root.setOnClickListener {
            delegate?.onPostClick(it, post)
        }
    }

    /**
     * Collects the parts in a fixed order: author credit, then date, then read time, skipping any
     * that are missing. For example, an author with `showTime` false and a read time of 5 gives
     * two parts joined by " · ". With no parts the view is hidden.
     */
    fun setupTimeLine(
        showTime: Boolean,
        updatedAt: Date,
        content: PostTableContent.Article
    ) {
        val posted = mutableListOf<CharSequence>()

        if (content.contentAuthor.isNotNullOrBlank()) {
            val author = itemView.context.getString(R.string.format_article_by, content.contentAuthor)
            posted.add(author)
        }

        if (showTime) {
            val updateTime = DateFormatter.formatCardDate(itemView.context, updatedAt)
            posted.add(updateTime)
        }

        // A null read time counts as 0 and is skipped, as are zero and negative values.
        if ((content.contentReadTime ?: 0) > 0) {
            posted.add(TimeFormatUtils.formatReadTime(itemView.context, content.contentReadTime ?: 0))
        }

        binding.articleView.posted.text = posted.joinToString(separator = " · ")
        binding.articleView.posted.isVisible = posted.isNotEmpty()
    }
}
