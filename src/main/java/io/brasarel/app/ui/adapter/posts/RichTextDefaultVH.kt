/*
 * Fills the standard article card from a rich-text post. It works the same way as the large card,
 * using translated article fields only while the translation is shown and otherwise the post's own
 * values. This layout also hides the image when the post has none, hides an empty source, and
 * shows the abstract as a description. setupTimeLine writes the joined author and date into the
 * published view.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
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
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import java.util.Date

class RichTextDefaultVH(
    private val binding: ListItemCardArticleBinding
) : PostCell(binding) {

    /**
     * These give the PostCell base class this layout's header, action bar, comments and translate
     * buttons, all taken from binding.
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
        // Only RichTextPost content is bound. Other types return before any view changes.
        if (content !is PostTableContent.RichTextPost) return
        // Translated fields are only used while the translation is shown
        val fields = (entity?.fields as? TranslationEntity.Fields.Article)?.takeIf { entity?.show == true }

        // The card is white when post.options.showAuthor is set or the headline has text, and
        // transparent otherwise.
        binding.root.setBackgroundColor(if (post.options.showAuthor || post.headline.isNotNullOrBlank()) Color.WHITE else Color.TRANSPARENT)
        binding.headline.text = fields?.headline ?: post.headline
        binding.headline.visibility = if ((fields?.headline ?: post.headline).isNotNullOrBlank()) View.VISIBLE else View.GONE
        with(binding.articleView) {
            image.dimensionRatio(content.image?.width, content.image?.height)
            image.loadImage {
                url = content.image?.url
            }
            // The ratio and load calls still run when the image is null, but this line then
            // removes the image view from the layout.
            image.visibility = if (content.image != null) View.VISIBLE else View.GONE
            previewCopyright.text = "©${content.image?.holder}"
            previewCopyright.visibility = if (content.image?.holder.isNotNullOrBlank()) View.VISIBLE else View.GONE
            previewCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)
            source.text = content.source
            // A null or blank source hides the row, so no empty line takes space.
            source.visibility = if (content.source.isNullOrBlank()) View.GONE else View.VISIBLE
            title.text = fields?.title ?: content.title
            description.text = fields?.abstract ?: content.abstract
            // The description is tested on the same fallback value it displays. A translated
            // abstract keeps it visible even if content.abstract is blank.
            description.visibility = if ((fields?.abstract ?: content.abstract).isNotNullOrBlank()) View.VISIBLE else View.GONE
            // The date is added only when post.options.showAuthor is false.
            setupTimeLine(!post.options.showAuthor, post.updatedAt, content)
            root.setOnClickListener { delegate?.onPostClick(it, post) }
        }
    }

    /**
     * Builds the line from the author part, added when contentAuthor has text, and the card date,
     * added when showDate is true. With both it reads "author-part · date", and with only one it
     * shows that part alone.
     */
    fun setupTimeLine(showDate: Boolean, updatedAt: Date, content: PostTableContent.RichTextPost) {
        val text = mutableListOf<String>()
        if (content.contentAuthor.isNotNullOrBlank()) {
            val byName = itemView.context.getString(R.string.format_article_by, content.contentAuthor)
            text += byName
        }
        if (showDate) {
            text += DateFormatter.formatCardDate(itemView.context, updatedAt)
        }
        binding.articleView.published.text = text.joinToString(" · ")
        // An empty list means neither part applied, so the published view is removed from the
        // layout.
        binding.articleView.published.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
