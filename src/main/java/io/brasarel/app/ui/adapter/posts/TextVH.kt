/*
 * Binds a text post into its card, filling the headline, source, long body text, posted time and
 * click handling from the post, its text content and an optional translation. The overridden
 * properties give the PostCell base this layout's header, action bar, comments view and both
 * translate buttons. Translated fields are used only when the entity is marked shown and holds
 * text fields, and every other case falls back to the post's own values.
 */
package io.brasarel.app.ui.adapter.posts

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardTextBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.bindLongText
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

class TextVH(
    private val binding: ListItemCardTextBinding
) : PostCell(binding) {
    override val userHeader: IncludeUserHeaderBinding get() = binding.userView

    override val actions: IncludeCardBarBinding get() = binding.textView.cardActions

    override val comments: CommentsViews get() = binding.textView.commentsView

    override val rootTranslationBtn: TextView get() = binding.translate

    override val cardTranslationBtn: TextView get() = binding.textView.translate

    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {
        // Content of any other type leaves every view unchanged.
        if (content !is PostTableContent.Text) return

        // Translated fields are used only when the translation is shown
        val fields: TranslationEntity.Fields.Text? = entity?.takeIf { it.show }
            ?.fields as? TranslationEntity.Fields.Text

        binding.headline.text = fields?.headline ?: post.headline
        // Visibility uses the same fallback as the text, so a non-null but blank translated
        // headline hides the view even when the post has its own headline.
        binding.headline.isVisible = (fields?.headline ?: post.headline).isNotNullOrBlank()

        binding.source.text = content.source
        binding.source.isVisible = content.source.isNotNullOrBlank()

        binding.textView.apply {
            text.bindLongText(
                tvReadMore = readMoreAction,
                text = fields?.text ?: content.text,
                abstractText = fields?.abstract ?: content.abstract
            )

            postedTime.text = DateFormatter.formatCardDate(root.context, post.updatedAt)
            // The posted time is shown only when the post's options do not ask to show the author.
            postedTime.visibility = if (post.options.showAuthor) View.GONE else View.VISIBLE

            readMoreAction.setOnClickListener { delegate?.onPostClick(it, post) }

            // This is read after bindLongText has run, so it reflects the read-more state that
            // call left; the listener is cleared otherwise so a recycled card does not keep
            // opening a previously bound post.
            if (binding.textView.readMoreAction.isVisible) {
                binding.root.setOnClickListener { delegate?.onPostClick(it, post) }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }
}
