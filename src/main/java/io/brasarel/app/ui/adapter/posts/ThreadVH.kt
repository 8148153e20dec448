/*
 * Binds a thread post into its card: the topic title with a length-dependent font size, the posted
 * date, and a comments button labelled as a join prompt or a count. The translated title is used
 * only when the entity is shown and holds thread fields. A tap on the thread root logs an
 * open-thread event and then forwards to the comments button's click, so opening follows whatever
 * listener that button carries. This layout has no root translate button, and the date, dot and
 * card translate button follow the post's author option and translation flag.
 */
package io.brasarel.app.ui.adapter.posts

import android.util.TypedValue
import android.widget.TextView
import androidx.core.view.isVisible
import io.kit.base.extentions.trimTo
import io.brasarel.app.R
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.content.OpenThreadEvent
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemThreadBinding
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

class ThreadVH(
    private val binding: ListItemThreadBinding
) : PostCell(binding) {
    override val rootTranslationBtn: TextView? get() = null

    override val userHeader: IncludeUserHeaderBinding get() = binding.userView

    override val actions: IncludeCardBarBinding get() = binding.cardActions

    override val comments: CommentsViews get() = binding.commentsView

    override val cardTranslationBtn: TextView get() = binding.translate

    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {
        if (content !is PostTableContent.Thread) return

        // Translated fields are used only when the translation is shown
        val fields: TranslationEntity.Fields.Thread? = entity?.takeIf { it.show }
            ?.fields as? TranslationEntity.Fields.Thread

        // A missing title becomes empty and lands in the first size bucket.
        val title = fields?.title ?: content.title.orEmpty()

        // Shorter titles get a larger font; very long ones are trimmed
        when (title.length) {
            in 0..30 -> {
                binding.threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                binding.threadTopic.text = title
            }

            in 30..70 -> {
                binding.threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                binding.threadTopic.text = title
            }

            in 70..150 -> {
                binding.threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                binding.threadTopic.text = title
            }

            else -> {
                binding.threadTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                binding.threadTopic.text = title.trimTo(240)
            }
        }

        binding.posted.text = DateFormatter.formatCardDate(itemView.context, post.updatedAt)

        binding.threadRoot.setOnClickListener {
            Analytics.trackEvent(OpenThreadEvent(post))

            actions.tvComments.performClick()
        }

        // Clearing the drawables leaves the button showing only its text label.
        actions.tvComments.setCompoundDrawables(null, null, null, null)
        if (post.commentsCount == 0) {
            actions.tvComments.text = itemView.context.getString(R.string.thread_join)
        } else {
            actions.tvComments.text = itemView.context.getString(
                R.string.comments_count,
                post.commentsCount
            )
        }

        // The dot is visible only when both the posted date and the translate button are visible,
        // combining the two conditions used for them below.
        binding.dot.isVisible = post.options.showAuthor.not() && post.isTranslationEnabled

        binding.posted.isVisible = post.options.showAuthor.not()
        cardTranslationBtn.isVisible = post.isTranslationEnabled
    }
}
