package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardPdfBinding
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

class PdfVH(private val binding: ListItemCardPdfBinding) : PostCell(binding) {
    override val userHeader: IncludeUserHeaderBinding = binding.userView
    override val actions: IncludeCardBarBinding = binding.pdfView.cardActions
    override val comments: CommentsViews = binding.pdfView.commentsView

    override val rootTranslationBtn: TextView = binding.translate
    override val cardTranslationBtn: TextView = binding.pdfView.translate

    /**
     * Unlike the gallery card, the lint suppression here sits on bind alone, covering the "©"
     * template below.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {

        // Non-PDF content returns early, so nothing is reset for it.
        if (content !is PostTableContent.Pdf)
            return

        // Translated fields are only used when the translation is switched on
        val fields = (entity?.fields as? TranslationEntity.Fields.Audio)?.takeIf { entity?.show == true }

        binding.apply {
            source.text = content.source
            source.isVisible = content.source.isNotNullOrBlank()

            headline.text = fields?.headline ?: post.headline
            headline.isVisible = (fields?.headline ?: post.headline).isNotNullOrBlank()

            with(pdfView) {
                val preview = content.preview
                val pdf = content.pdf

                // With no preview or no holder the text becomes "©null", which the next line
                // hides.
                previewCopyright.text = "©${preview?.holder}"
                previewCopyright.isVisible = preview?.holder.isNotNullOrBlank()
                previewCopyright.setShadowLayer(5F, 3F, 3F, Color.BLACK)
                this.preview.loadImage { url = preview?.url }
                // Without a preview URL the image view is hidden, so the card shows no empty image
                // area.
                this.preview.isVisible = preview?.url.isNotNullOrBlank()
                this.preview.dimensionRatio(preview?.width, preview?.height)

                // The caption is a single string here, so there is no first-element pick as in the
                // gallery card.
                caption.text = fields?.caption ?: content.caption
                caption.isVisible = (fields?.caption ?: content.caption).isNotNullOrBlank()

                val text = fields?.text ?: content.text
                val abstract = fields?.abstract ?: content.abstract
                this.text.bindLongText(readMoreAction, text, abstract, false)

                postedTime.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
                // The update time is shown only when the post does not display its author.
                postedTime.isVisible = !post.options.showAuthor
                // The name is preferred over the raw link; if both are null, the label is set to
                // null.
                binding.pdfView.pdfLink.link.text = pdf?.name ?: pdf?.link

                readMoreAction.setOnClickListener { delegate?.onPostClick(it, post) }

                // This depends on bindLongText having already set readMoreAction's visibility, and
                // it clears the root listener otherwise so that a reused holder keeps no old one.
                if (readMoreAction.isVisible) binding.root.setOnClickListener {
                    delegate?.onPostClick(it, post)
                } else {
                    binding.root.setOnClickListener(null)
                }

                this.preview.setOnClickListener {
                    delegate?.onPostClick(it, post)
                }
                // The link row opens the post through the delegate, the same as the other targets,
                // rather than opening the PDF itself.
                pdfLink.root.setOnClickListener {
                    delegate?.onPostClick(it, post)
                }
            }

        }
    }
}
