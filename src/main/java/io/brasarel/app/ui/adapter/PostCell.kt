/*
 * Binds a feed item to a post card: the item is reduced to a post entity, read posts are dimmed,
 * and then the user header, action bar, comment preview and translation buttons are wired before
 * the subclass binds the post body. All click handlers forward to `delegate` or navigate through
 * deep links built from the post's channel, story id and post id. Listeners and texts are
 * reassigned on every bind, so a recycled view never keeps handlers from a previous post. The
 * abstract bind runs last and gets the translation already checked against the post version.
 */
package io.brasarel.app.ui.adapter

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import io.brasarel.app.ConfigurationImpl
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.ui.adapter.util.bind
import io.brasarel.app.ui.adapter.util.isRead
import io.brasarel.app.ui.adapter.util.setComments
import io.brasarel.app.ui.adapter.util.setReactions
import io.brasarel.app.utils.isForwardingEnabled
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.utils.isSharingEnabled
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.dto.FeedSectionDto
import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

/**
 * Subclasses supply the header, action bar, comment views and up to two translation buttons, and
 * render the post content in the four-argument bind.
 */
abstract class PostCell(binding: ViewBinding) : NewsCell(binding) {

    abstract val userHeader: IncludeUserHeaderBinding
    abstract val actions: IncludeCardBarBinding
    abstract val comments: CommentsViews
    abstract val rootTranslationBtn: TextView?
    abstract val cardTranslationBtn: TextView?

    abstract fun bind(
        post: PostTable,
        content: PostTableContent,
        allReactions: ReactionsTable.Reactions,
        translation: TranslationEntity?
    )

    /**
     * Accepts a `FeedSectionDto`, using its post, or a `PostEntity`. Any other item returns at
     * once and leaves the views as they were.
     */
    override fun bind(item: Any?) {
        val entity = when (item) {
            is FeedSectionDto -> item.post
            is PostEntity -> item
            else -> return
        }
        // Read posts are drawn at 70% opacity. A null entity gets 1f before the return below, so a
        // recycled view does not stay dimmed.
        itemView.alpha = if (entity != null && entity.isRead()) 0.7f else 1f
        val post = entity?.post ?: return
        val postContent = post.content
        val allReactions = entity.reactions.reactions
        // A stored translation is used only when its hash matches the current post version. A
        // stale one counts as null, so the buttons offer to show a translation.
        val translation = entity.translation?.takeIf { it.hash == post.version }

        with (userHeader) {
            bind(post)
            root.setOnClickListener {
                // With no author id the click does nothing.
                delegate?.onUserClick(it, post.author?.id ?: return@setOnClickListener)
            }
        }
        with(actions) {
            setReactions(allReactions, post.options.showReactions)
            setComments(post)
            tvReactions.setOnClickListener { delegate?.onReactionsClick(it, post, allReactions) }
            tvComments.setOnClickListener {
                itemView.findNavController()
                    .navigate(Deeplinks.Comments.Comments(post.channel, post.story.id, post.id))
            }
            more.setOnClickListener {
                delegate?.onMoreActionsClick(it, post)
            }
            // The more button shows if at least one of forwarding, sharing or abuse reports is
            // available.
            more.isVisible =
                post.isForwardingEnabled() || post.isSharingEnabled() || ConfigurationImpl.abuseReports.isEnabled
            divider.isVisible = post.comments.isEmpty()
        }
        with(comments) {
            setComments(post, Brasarel.isUserDemo())
            onAddCommentClick = {
                itemView.findNavController()
                    .navigate(Deeplinks.Comments.AddComment(post.channel, post.story.id, post.id))
            }
            onShowMoreCommentsClick = {
                itemView.findNavController()
                    .navigate(Deeplinks.Comments.Comments(post.channel, post.story.id, post.id))
            }
            onCommentReplyClick = {
                itemView.findNavController()
                    .navigate(Deeplinks.Comments.Reply(post.channel, post.story.id, post.id, it.id))
            }
            onShowMoreRepliesClick = {
                itemView.findNavController()
                    .navigate(Deeplinks.Comments.Comment(post.channel, post.story.id, post.id, it.id))
            }
            // The comments view itself is passed as the anchor view for author and like clicks.
            onCommentAuthorClick = { delegate?.onUserClick(this@PostCell.comments, it.author.id) }
            onCommentLikeClick = { delegate?.onCommentLike(this@PostCell.comments, post, it) }
            onCommentLongClick = { view, comment -> delegate?.onCommentLongClick(view, comment) }
        }

        rootTranslationBtn?.setOnClickListener { delegate?.onUserTranslateClick(it, post) }
        cardTranslationBtn?.setOnClickListener { delegate?.onUserTranslateClick(it, post) }
        // The two visibility conditions are exact opposites, so at most one button shows. The root
        // button shows when the author or a headline is displayed, and the card button shows
        // otherwise. Both are hidden when translation is disabled.
        rootTranslationBtn?.isVisible = (post.options.showAuthor || post.headline.isNotNullOrBlank()) && post.isTranslationEnabled()
        cardTranslationBtn?.isVisible = (!post.options.showAuthor && !post.headline.isNotNullOrBlank()) && post.isTranslationEnabled()
        // The label reads "hide" only while a valid translation is being shown. For example,
        // `translation == null` gives the "show" text.
        rootTranslationBtn?.text = itemView.context.getString(
            if (translation?.show == true) R.string.translation_hide else R.string.translation_show
        )
        cardTranslationBtn?.text = itemView.context.getString(
            if (translation?.show == true) R.string.translation_hide else R.string.translation_show
        )

        rootTranslationBtn?.let {
            increateHitRect(it);
        }
        cardTranslationBtn?.let {
            increateHitRect(it);
        }

        // Runs after the shared parts are wired, so the subclass can rely on them already being
        // set up.
        bind(post, postContent, allReactions, translation)
    }

    /**
     * Posted to the view's queue so it runs after layout, when `getHitRect` returns real bounds.
     * The button's rectangle is grown by 50 px above and below and installed as the parent's
     * `TouchDelegate`. A parent holds one delegate, so each call replaces any earlier one on that
     * parent.
     */
    fun increateHitRect(view: View) {
        view.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= 50 // Увеличить верх на 50 пикселей, например
            rect.bottom += 50 // Увеличить низ на 50 пикселей
            val parent = view.parent as View
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
