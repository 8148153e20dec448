package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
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
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import java.util.Date

class RichTextSmallVH(private val binding: ListItemCardArticleSmallBinding) :
    PostCell(binding)
{
    override val userHeader: IncludeUserHeaderBinding
        get() = binding.userView
    override val actions: IncludeCardBarBinding
        get() = binding.articleView.cardBar
    override val comments: CommentsViews
        get() = binding.articleView.comments
    override val rootTranslationBtn: TextView
        get() = binding.translate
    override val cardTranslationBtn: TextView
        get() = binding.articleView.translate

    @SuppressLint("SetTextI18n")
    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {
        // Any other content type returns before a view is touched.
        if (content !is PostTableContent.RichTextPost) {
            return
        }

        // The translation applies only if an entity exists, its show flag is set and its fields
        // are the article kind; otherwise each field below falls back to the post's own value
        // separately.
        val translation = entity?.takeIf { it.show }?.fields as? TranslationEntity.Fields.Article

        // The card is white when the author header is shown or there is a headline, and
        // transparent only when neither holds; showAuthor false with headline "News" still gives
        // white.
        val bgColor = if (post.options.showAuthor) {
            Color.WHITE
        } else if (post.headline.isNotNullOrBlank()) {
            Color.WHITE
        } else {
            Color.TRANSPARENT
        }

        binding.root.setBackgroundColor(bgColor)

        // Setup Headline
        with(binding.headline) {
            text = translation?.headline ?: post.headline
            // Visibility tests the displayed value, so a blank non-null translated headline hides
            // the row even if the original has one.
            visibility = if ((translation?.headline ?: post.headline).isNotNullOrBlank()) View.VISIBLE else View.GONE
        }

        with(binding.articleView) {
            // Article Hero

            preview.dimensionRatio(
                content.image?.width,
                content.image?.height
            )

            preview.visibility = if (content.image != null) View.VISIBLE else View.GONE
            preview.loadImage {
                url = content.image?.url
            }

            // Image Holder

            previewCopyright.text = "©${content.image?.holder}"
            previewCopyright.visibility =
                if (content.image?.holder.isNotNullOrBlank()) View.VISIBLE else View.GONE
            previewCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)


            // Source
            source.text = content.source
            source.visibility = if (!content.source.isNullOrBlank()) View.VISIBLE else View.GONE

            // Title
            title.text = translation?.title ?: content.title

            // Description
            description.text = translation?.abstract ?: content.abstract
            // The abstract shows only in the SmallWithText style; other styles hide it even when
            // text exists.
            description.visibility = if (
                    content.style == PostTableContent.RichTextPost.Style.SmallWithText
                            && (translation?.abstract ?: content.abstract).isNotNullOrBlank()
                    ) View.VISIBLE else View.GONE

            // Posted
            setupTimeLine(
                isArticleAuthor = post.options.showAuthor.not(),
                updatedAt = post.updatedAt,
                content = content
            )
        }

        // Listeners

        binding.articleView.root.setOnClickListener {
            // With no delegate set the tap does nothing.
            delegate?.onPostClick(it, post)
        }
    }

    /**
     * Joins up to two parts with " · ": the content author credit, then the card date only when
     * isArticleAuthor is true. bind passes the negation of showAuthor, so the date appears only
     * when showAuthor is off.
     */
    fun setupTimeLine(
        isArticleAuthor: Boolean,
        updatedAt: Date,
        content: PostTableContent.RichTextPost
    ) {
        val timeLineItems = mutableListOf<String>()

        if (content.contentAuthor.isNotNullOrBlank()) {
            timeLineItems.add(
                itemView.context.getString(R.string.format_article_by, content.contentAuthor)
            )
        }

        if (isArticleAuthor) {
            timeLineItems.add(
                DateFormatter.formatCardDate(
                    itemView.context,
                    updatedAt
                )
            )
        }

        binding.articleView.posted.text = timeLineItems.joinToString(
            separator = " · "
        )

        // With no author credit and no date the list is empty, and the line is removed instead of
        // left blank.
        binding.articleView.posted.visibility = if (timeLineItems.isEmpty()) View.GONE else View.VISIBLE
    }
}
