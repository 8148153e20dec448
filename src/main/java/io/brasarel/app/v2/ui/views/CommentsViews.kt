/*
 * Shows a compact comment preview inside a news card: a post's first top-level comment, up to two
 * of its direct replies, and one action row below them. setComments chooses what to show, or hides
 * the whole block when there is no top-level comment. bind fills one comment row and routes its
 * taps to the public callback properties. isDemo is stored by setComments and read by bind, so
 * setComments should run before rows are bound.
 */
package io.brasarel.app.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.kit.base.LinkUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.databinding.NewsCardCommentBinding
import io.brasarel.app.databinding.NewsCardCommentsBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.android.getDpI
import io.brasarel.app.v2.presentation.ui.comments.formatComment
import io.brasarel.app.v2.utils.applyPaddings
import io.brasarel.sdk.data.db.tables.PostTable

class CommentsViews @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Every callback defaults to a no-op, so taps before a caller assigns one do nothing.
	 */
	var onCommentAuthorClick: (PostTable.PostComment) -> Unit = {}
	var onCommentLikeClick: (PostTable.PostComment) -> Unit = {}
	var onCommentReplyClick: (PostTable.PostComment) -> Unit = {}
	var onShowMoreRepliesClick: (PostTable.PostComment) -> Unit = {}
	var onShowMoreCommentsClick: () -> Unit = {}
	var onAddCommentClick: () -> Unit = {}
	var onCommentLongClick: (View, PostTable.PostComment) -> Unit = { _, _ -> }

	/**
	 * Starts true, so rows bound before setComments runs have their like and reply buttons hidden.
	 */
	private var isDemo: Boolean = true

	private var binding: NewsCardCommentsBinding

	init {
		inflate(context, R.layout.news_card_comments, this)
		orientation = VERTICAL

		binding = NewsCardCommentsBinding.bind(this)
		// Taps on the block or on any row body open the full comments. The avatar, like and reply
		// buttons have their own listeners, set in bind.
		binding.root.setOnClickListener { onShowMoreCommentsClick() }
		binding.comment1.root.setOnClickListener { onShowMoreCommentsClick() }
		binding.comment2.root.setOnClickListener { onShowMoreCommentsClick() }
		binding.comment3.root.setOnClickListener { onShowMoreCommentsClick() }
	}

	/**
	 * Replies are indented by 32dp of start padding. Top-level comments get zero.
	 */
	fun bind(binding: NewsCardCommentBinding, comment: PostTable.PostComment, indented: Boolean) {
		binding.root.isVisible = true

		binding.commentAvatar.loadCircleAvatar(comment.author.name, comment.author.avatar)
		binding.commentAvatar.setOnClickListener { onCommentAuthorClick(comment) }

		binding.commentText.text = formatComment(
			binding.root.context, comment.author.id, comment.author.name, comment.text, comment.contentUpdatedAt
		)
		LinkUtil.applyAll(binding.commentText)

		binding.commentPosted.text = DateFormatter.formatRelativeTime(context, comment.createdAt)

		// likes and liked are copies captured by the like listener below. Tapping changes only
		// what this row shows; the comment object itself is not updated.
		var likes = comment.likes.toInt()
		binding.commentLikes.text = context.resources
			.getQuantityString(R.plurals.comments_likes, likes, likes)

		var liked = comment.liked
		binding.commentLike.setImageResource(
			if (liked) R.drawable.ic_comment_thumb_up_checked
			else R.drawable.ic_comment_thumb_up_unchecked
		)
		// Add padding according to indentation level
		binding.root.setPadding(
			if (indented) getDpI(32) else getDpI(0), paddingTop, paddingRight, paddingBottom
		)

		// Handle like button click, toggling the like state locally
		binding.commentLike.setOnClickListener {
			onCommentLikeClick(comment)
			// Example: 5 likes and liked becomes 4 and unliked; a second tap gives 5 and liked
			// again.
			likes = if (liked) likes - 1 else likes + 1
			liked = !liked
			binding.commentLike.setImageResource(
				if (liked) R.drawable.ic_comment_thumb_up_checked
				else R.drawable.ic_comment_thumb_up_unchecked
			)
			binding.commentLikes.text = context.resources
				.getQuantityString(R.plurals.comments_likes, likes, likes)
		}
		// Invisible rather than gone, so the row keeps the same layout in demo mode.
		binding.commentLike.isInvisible = isDemo
		binding.commentReply.isInvisible = isDemo
		binding.commentReply.setOnClickListener { onCommentReplyClick(comment) }
		binding.root.setOnLongClickListener {
			onCommentLongClick(it, comment)
			// Returning true consumes the long press, so no ordinary click follows it.
			true
		}
	}

	fun setComments(post: PostTable, isDemo: Boolean) {
		this.isDemo = isDemo
		// Top level comment
		val comment = post.comments.find { it.parentId == null }
		if (comment == null) {
			binding.root.isGone = true
			return
		}

		binding.root.isVisible = true
		// Replies to the top level comment, of which the first two are shown
		val replies = post.comments.filter { it.parentId == comment.id }

		bind(binding.comment1, comment, false)
		binding.comment2.root.isVisible = replies.size >= 1
		binding.comment3.root.isVisible = replies.size >= 2
		replies.getOrNull(0)?.let { bind(binding.comment2, it, true) }
		replies.getOrNull(1)?.let { bind(binding.comment3, it, true) }

		// Show more action
		binding.showMoreAction.isVisible = true
		// The stored reply count is checked first. For example, replies = 3 shows "more replies".
		// With 1 reply and commentsCount = 4, 4 > 2 shows "more comments". With commentsCount = 2
		// and 1 reply, it shows "add a comment".
		if (comment.replies > 2) {
			// Comment has more replies than shown
			binding.showMoreAction.applyPaddings(getDpI(32))
			binding.showMoreAction.setText(R.string.comments_show_more_replies)
			binding.showMoreAction.setOnClickListener { onShowMoreRepliesClick(comment) }
		} else if (post.commentsCount > 1 + replies.size) {
			// Post has more comments than shown
			binding.showMoreAction.applyPaddings(getDpI(0))
			binding.showMoreAction.setText(R.string.comments_show_more_comments)
			binding.showMoreAction.setOnClickListener { onShowMoreCommentsClick() }
		} else {
			// All comments are shown
			binding.showMoreAction.applyPaddings(getDpI(0))
			binding.showMoreAction.setText(R.string.comments_add_a_comment)
			binding.showMoreAction.setOnClickListener { onAddCommentClick() }
		}
	}

}
