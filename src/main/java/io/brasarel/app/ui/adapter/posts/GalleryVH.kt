/*
 * Binds a gallery post into a list card. The base PostCell reaches the user header, action bar,
 * comments view and both translation buttons through the overridden properties, while bind fills
 * the card's own views. Only the first gallery entry is drawn, with a "1/n" counter beside it.
 * When a translation is switched on, its headline, first caption, text and abstract replace the
 * post's own. Taps on the image, the read-more action and sometimes the whole card all go to the
 * delegate's onPostClick.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardGalleryBinding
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
class GalleryVH(private val binding: ListItemCardGalleryBinding) : PostCell(binding) {
    override val userHeader: IncludeUserHeaderBinding = binding.userView
    override val actions: IncludeCardBarBinding = binding.galleryView.cardActions
    override val comments: CommentsViews = binding.galleryView.commentsView

    override val rootTranslationBtn: TextView = binding.translate
    override val cardTranslationBtn: TextView = binding.galleryView.translate

    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {

        // Content of any other kind returns here, which leaves the views as a previous bind set
        // them.
        if (content !is PostTableContent.Gallery)
            return

        // Translated fields are only used when the translation is switched on
        val fields = (entity?.fields as? TranslationEntity.Fields.Gallery)?.takeIf { entity?.show == true }

        binding.apply {
            headline.text = fields?.headline ?: post.headline
            headline.isVisible = (fields?.headline ?: post.headline).isNotNullOrBlank()

            source.text = content.source
            source.isVisible = content.source.isNotNullOrBlank()

            with(galleryView) {
                // Only the first entry is shown; an empty gallery gives a null image, so the load
                // and the ratio receive null values.
                val gallery = content.gallery.firstOrNull()
                val image = gallery?.image

                this.gallery.loadImage { url = image?.url }
                this.gallery.dimensionRatio(image?.width, image?.height)

                // A null holder yields "©null" here, but the next line hides the label in that
                // case.
                galleryCopyright.text = "©${image?.holder}"
                galleryCopyright.isVisible = image?.holder.isNotNullOrBlank()

                // The counter always starts at 1 because only the first entry is shown; four
                // entries give "1/4".
                galleryCountLabel.text = "1/${content.gallery.size}"

                // The counter is hidden for a single entry and for an empty gallery, which would
                // read "1/0".
                galleryCount.isVisible = content.gallery.size > 1

                // When the translated captions list is null or empty, the first entry's own
                // description is used instead.
                caption.text = fields?.captions?.firstOrNull() ?: gallery?.description
                caption.isVisible = (fields?.captions?.firstOrNull() ?: gallery?.description).isNotNullOrBlank()

                val text = fields?.text ?: content.text
                val abstract = fields?.abstract ?: content.abstract
                this.text.bindLongText(readMoreAction, text, abstract, false)
                postedTime.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
                postedTime.isVisible = !post.options.showAuthor
                readMoreAction.setOnClickListener { delegate?.onPostClick(it, post) }

                // This reads readMoreAction's visibility after bindLongText has run on it, so the
                // order matters; the listener is cleared explicitly so a recycled card keeps no
                // earlier handler.
                if (readMoreAction.isVisible) binding.root.setOnClickListener {
                    delegate?.onPostClick(it, post)
                } else {
                    binding.root.setOnClickListener(null)
                }

                // Tapping the image opens the post whether or not the read-more action is visible.
                this.gallery.setOnClickListener {
                    delegate?.onPostClick(it, post)
                }
            }
        }
    }
}
