/*
 * Holds permission–comment pairs and binds each to a CommentViewHolder, forwarding row events to
 * one onClick callback. submitData replaces the list through a DiffUtil pass. Changing signedIn
 * rebinds every row because it becomes canWrite for all of them.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.databinding.LiCommentBinding
import io.brasarel.base.views.SwipeRevealLayout
import io.brasarel.base.views.ViewBinderHelper
import io.brasarel.sdk.data.entity.Comment

class CommentsAdapter(private val onClick:(Click)->Unit):RecyclerView.Adapter<CommentViewHolder>() {
	/**
	 * Setting this redraws every row, since a diff of the data would not see a change that affects
	 * only the write actions.
	 */
	var signedIn:Boolean = false
		@SuppressLint("NotifyDataSetChanged") set(value) {
			field = value
			notifyDataSetChanged()
		}

	sealed class Click {
		data class Like(val comment:Comment):Click()
		data class Reply(val comment:Comment):Click()
		data class Report(val comment:Comment):Click()
		data class Edit(val comment:Comment):Click()
		data class Delete(val comment:Comment):Click()
	}
	
	private val viewBinderHelper = ViewBinderHelper().apply {
		setOpenOnlyOne(true)
	}
	
	private val data = ArrayList<Pair<UserPermissions, Comment>>()

	override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):CommentViewHolder {
		return CommentViewHolder(LiCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
	}

	override fun onBindViewHolder(holder:CommentViewHolder, position:Int) {
		val (permissions, comment) = data[position]
		holder.bind(permissions, comment, canWrite = signedIn)
		// Each row's swipe layout is registered with the shared helper under its comment id, not
		// its position.
		viewBinderHelper.bind(holder.itemView as SwipeRevealLayout, comment.id.toString())
	}
	
	override fun onViewDetachedFromWindow(holder:CommentViewHolder) {
		super.onViewDetachedFromWindow(holder)
	}
	
	override fun getItemCount():Int {
		Log.d("CommentsAdapter", "getItemCount() called")
		return data.size
	}
	
	/**
	 * The diff must be computed while data still holds the old list, because the callback reads
	 * data as old and items as new. The list is swapped next, and updates are dispatched last so
	 * the adapter already reports the new size.
	 */
	fun submitData(items:List<Pair<UserPermissions, Comment>>) {
		val diff = DiffUtil.calculateDiff(object: DiffUtil.Callback() {
			override fun getOldListSize() = data.size
			override fun getNewListSize() = items.size
			override fun areItemsTheSame(oldItemPosition:Int, newItemPosition:Int) = data[oldItemPosition].second.id == items[newItemPosition].second.id
			// A row is unchanged only when both its permissions and its comment are equal.
			override fun areContentsTheSame(oldItemPosition:Int, newItemPosition:Int) = data[oldItemPosition] == items[newItemPosition]
		}, false)
		data.clear()
		data.addAll(items)
		diff.dispatchUpdatesTo(this)
	}
}
