/*
 * Binds a quoted social post to its card. bind checks the content type and picks social
 * translation fields when a shown translation exists. It fills the headline, then the quote,
 * gallery and post date inside socialView, and wires taps to the delegate. bindQuoteAuthor fills
 * the quoted person's avatar, name and handle line from the untranslated content, using the
 * file-level quoteAuthorImageRequest for the avatar.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeSocialBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardSocialBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.setGallery
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.ImageRequest
import io.brasarel.app.v2.utils.loadImage
import io.kit.base.glide.textImage
import com.bumptech.glide.request.RequestOptions
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import java.util.Date

class SocialVH(private val binding: ListItemCardSocialBinding) : PostCell(binding) {
    override val userHeader: IncludeUserHeaderBinding
        get() = binding.userView
    override val actions: IncludeCardBarBinding
        get() = binding.socialView.cardActions
    override val comments: CommentsViews
        get() = binding.socialView.highlightedComments
    override val rootTranslationBtn: TextView
        get() = binding.translate
    override val cardTranslationBtn: TextView
        get() = binding.socialView.translate

    @SuppressLint("SetTextI18n")
    private fun bindQuoteAuthor(
        binding: IncludeSocialBinding,
        social: PostTableContent.Social
    ) {
        binding.personAvatar.loadImage {
            quoteAuthorImageRequest(social)
        }
        binding.personName.text = social.person.name

        // Produces one line such as "@ana via web · Mar 5"; with no posted date the current time
        // is formatted instead.
        binding.personInfo.text = buildString {
            append("@${social.person.handle}")
            append(" via ${social.source}")
            append(" · ")
            append(
                DateFormatter.format(
                    social.posted ?: Date(),
                    "MMM d"
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {
        // Non-social content returns with no view changed.
        if (content !is PostTableContent.Social) {
            return
        }

        // Translated fields are used only when the entity is shown and holds social fields; each
        // falls back to the original separately.
        val translation = entity?.takeIf { it.show }?.fields as? TranslationEntity.Fields.Social

        // Headline
        with(binding.headline) {
            text = translation?.headline ?: post.headline
            visibility = if ((translation?.headline ?: post.headline).isNotNullOrBlank()) View.VISIBLE else View.GONE
        }

        with(binding.socialView) {
            bindQuoteAuthor(this, content)

            quoteText.text = translation?.quote ?: content.text
            // Visibility follows the original text, not the translated quote, so a blank original
            // hides the quote even when a translation exists.
            quoteText.visibility = if (!content.text.isNullOrBlank()) View.VISIBLE else View.GONE

            quoteImage.setGallery(content.gallery)
            // An empty gallery hides the whole gallery include, though setGallery still receives
            // the list.
            quoteImage.root.visibility = if (content.gallery.isNotEmpty()) View.VISIBLE else View.GONE

            // Post Date
            posted.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
            // The date shows only when showAuthor is off, the same rule the small article card
            // uses for its timeline.
            posted.visibility = if (post.options.showAuthor) View.GONE else View.VISIBLE

            // Listeners

            root.setOnClickListener {
                delegate?.onPostClick(it, post)
            }

            // The gallery gets its own listener, which passes the gallery view instead of the card
            // root to onPostClick.
            quoteImage.gallery.setOnClickListener {
                delegate?.onPostClick(it, post)
            }
        }

    }
}

/** The quoted author's avatar: a circle, with the name's initials while it loads or when missing. */
private fun ImageRequest.quoteAuthorImageRequest(social: PostTableContent.Social) {
    url = social.person.image
    // A null name leaves thumb null.
    thumb = social.person.name?.textImage()
    options = RequestOptions().circleCrop()
}
