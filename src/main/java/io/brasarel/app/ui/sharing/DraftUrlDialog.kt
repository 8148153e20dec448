/*
 * Collects a link in a one-field dialog and hands it, as an article draft, to the draft editor
 * with the caller's publish mode.
 */
package io.brasarel.app.ui.sharing

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.brasarel.app.R

/** Asks for the link of a new article, then opens its draft in the editor. */
object DraftUrlDialog {
    fun show(activity: FragmentActivity, publishMode: PublishMode) {
        val url = EditText(activity).apply { setHint(R.string.draft_url_hint) }
        AlertDialog.Builder(activity)
            .setView(url)
            .setPositiveButton(R.string.action_next) { _, _ ->
                url.text.toString().trim().takeIf { it.isNotEmpty() }?.let {
                    // Runs only for text left non-empty after trimming; a blank entry just closes
                    // the dialog.
                    DraftEditDialog.show(activity, createPostDraftFromUrlBlock(it), publishMode)
                }
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}
