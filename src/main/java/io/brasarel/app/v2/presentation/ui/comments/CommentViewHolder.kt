/*
 * Renders one comment row in a swipeable layout and turns taps, swipe actions and popup choices
 * into CommentsAdapter.Click events for onClick. The init block ties long press to swipe state, so
 * the popup only opens while the row is closed. bind fills the row, then uses UserPermissions and
 * canWrite to pick which swipe actions and popup items appear.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.view.View
import android.widget.PopupMenu
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.kit.base.LinkUtil
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.databinding.LiCommentBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.android.dpI
import io.brasarel.base.views.SwipeRevealLayout
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.entity.Comment

class CommentViewHolder(
	val binding:LiCommentBinding,
	private val onClick:(CommentsAdapter.Click)->Unit
):RecyclerView.ViewHolder(binding.root) {
	
	init {
		binding.root.setSwipeListener(object: SwipeRevealLayout.SimpleSwipeListener() {
			override fun onClosed(view:SwipeRevealLayout) {
				binding.root.isLongClickable = true
				binding.content.text.isLongClickable = true
			}

			override fun onOpened(view:SwipeRevealLayout) {
				binding.root.isLongClickable = false
				binding.content.text.isLongClickable = false
			}

			override fun onSlide(view:SwipeRevealLayout, slideOffset:Float) {
				// An offset below 0.01 counts as closed: at 0.005 long press stays enabled, while
				// at 0.2 it is disabled and any pending long press is cancelled below.
				binding.root.isLongClickable = slideOffset < 0.01F
				binding.content.text.isLongClickable = slideOffset < 0.01F
				
				// A row that is being swiped must not open the popup menu
				if (slideOffset >= 0.01F) {
					binding.root.cancelLongPress()
					binding.content.text.cancelLongPress()
				}
			}
		})
	}
	
	/**
	 * This runs on every rebind of a recycled holder, so each listener, visibility and padding is
	 * reassigned rather than left over from the previous comment.
	 */
	fun bind(permissions:UserPermissions, comment:Comment, canWrite:Boolean) {
		binding.content.avatar.loadCircleAvatar(comment.author.name, comment.author.avatar, true)
		binding.content.avatar
			.setOnClickListener {
				itemView.findNavController().navigate(Deeplinks.Users.Profile(comment.author.id))
			}
		binding.content.text.text = comment.formatMessage2(itemView.context)
		binding.content.text.apply(LinkUtil::applyAll)
		binding.content.text.isLongClickable = true
		// Long press on the text is forwarded to itemView, which is binding.root, so it reaches
		// the root's long-click listener that shows the popup.
		binding.content.text.setOnLongClickListener {
			itemView.performLongClick()
		}
		binding.content.like.setImageResource(
			if (comment.liked) R.drawable.ic_comment_thumb_up_checked
			else R.drawable.ic_comment_thumb_up_unchecked)
		binding.content.posted.text = DateFormatter.formatRelativeTime(itemView.context, comment.createdAt)
		// The count is passed twice, once to pick the plural form and once as the format argument,
		// so 1 gives the singular text and 5 the plural.
		binding.content.likes.text = itemView.context.resources.getQuantityString(R.plurals.comments_likes, comment.likes, comment.likes)
		
		// Indent comments that have a parent
		val root = binding.content.root
		// Only the left padding changes, 34dp for replies and 0 otherwise; both cases must be set
		// because a recycled holder may still carry the other indent.
		root.setPadding(
			if (comment.parentId == null) 0.dpI else 34.dpI,
			root.paddingTop,
			root.paddingRight,
			root.paddingBottom)
		
		binding.content.like.setOnClickListener { onClick(CommentsAdapter.Click.Like(comment)) }
		binding.content.like.isEnabled = canWrite
		binding.content.like.visibility = if (canWrite) View.VISIBLE else View.GONE
		binding.content.reply.setOnClickListener { onClick(CommentsAdapter.Click.Reply(comment)) }
		binding.content.reply.isEnabled = canWrite
		binding.content.reply.visibility = if (canWrite) View.VISIBLE else View.GONE
		
		
		// Edit needs the viewer to be the author, while delete accepts the author or an admin, and
		// all need canWrite. An admin viewing someone else's comment gets delete but not edit.
		binding.actions.actionEdit.visibility = if (permissions.userId == comment.author.id && canWrite) View.VISIBLE else View.GONE
		binding.actions.actionDelete.visibility = if ((permissions.userId == comment.author.id || permissions.isAdmin) && canWrite) View.VISIBLE else View.GONE
		binding.actions.actionReply.visibility = if (canWrite) View.VISIBLE else View.GONE
		
		binding.actions.actionReply.setOnClickListener {
			binding.root.close(true)
			onClick(CommentsAdapter.Click.Reply(comment))
		}
		binding.actions.actionEdit.setOnClickListener {
			binding.root.close(true)
			onClick(CommentsAdapter.Click.Edit(comment))
		}
		binding.actions.actionDelete.setOnClickListener {
			binding.root.close(true)
			onClick(CommentsAdapter.Click.Delete(comment))
		}
		
		// A new popup anchored to the like button is built on each bind, so its items match the
		// current permissions.
		val popup = PopupMenu(itemView.context, binding.content.like)
		
		// String resource ids double as menu item ids, so the handler below matches them directly.
		// Report is added whatever the permissions.
		if (canWrite) popup.menu.add(0, R.string.comments_popup_reply, 0, R.string.comments_popup_reply)
		if (permissions.userId == comment.author.id && canWrite) popup.menu.add(0, R.string.comments_popup_edit, 0, R.string.comments_popup_edit)
		if ((permissions.userId == comment.author.id || permissions.isAdmin) && canWrite) popup.menu.add(0, R.string.comments_popup_delete, 0, R.string.comments_popup_delete)
		popup.menu.add(0, R.string.comments_popup_report, 0, R.string.comments_popup_report)
		
		popup.setOnMenuItemClickListener {
			when (it.itemId) {
				R.string.comments_popup_reply -> onClick(CommentsAdapter.Click.Reply(comment))
				R.string.comments_popup_edit -> onClick(CommentsAdapter.Click.Edit(comment))
				R.string.comments_popup_delete -> onClick(CommentsAdapter.Click.Delete(comment))
				R.string.comments_popup_report -> onClick(CommentsAdapter.Click.Report(comment))
			}
			true
		}
		
		binding.root.setOnLongClickListener {
			popup.show()
			true
		}
	}
}
