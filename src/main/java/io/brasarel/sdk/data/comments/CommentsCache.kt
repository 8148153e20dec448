/*
 * Keeps comments in an in-memory map keyed by id, which is lost with the instance, and stores
 * draft text per post id in a private SharedPreferences file named after the package.
 */
package io.brasarel.sdk.data.comments

import android.content.Context
import androidx.core.content.edit
import io.brasarel.sdk.data.entity.Comment

class CommentsCache(context: Context) {

    private val prefs = context.getSharedPreferences(context.packageName + ".comments", Context.MODE_PRIVATE)
    /**
     * Filled only by saveComments, where a later comment with the same id replaces the earlier
     * one.
     */
    private val comments = mutableMapOf<Long, Comment>()

    fun getComment(id: Long): Comment? {
        return comments[id]
    }

    fun getDraft(postId: Long): String? {
        // Returns null when no draft has been saved for that post id.
        return prefs.getString("comment.draft.$postId", null)
    }

    fun saveComments(list: List<Comment>) {
        list.forEach {
            comments[it.id] = it
        }
    }

    fun saveDraft(postId: Long, comment: String) {
        prefs.edit { putString("comment.draft.$postId", comment) }
    }
}
