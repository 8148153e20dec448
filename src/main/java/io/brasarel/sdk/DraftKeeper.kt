/*
 * Stores one text draft per chat id in a private preferences file under the key draft.<id>. Every
 * write goes through use, which applies edits asynchronously.
 */
package io.brasarel.sdk

import android.content.Context
import android.content.SharedPreferences

class DraftKeeper(context: Context) {
    private val pref: SharedPreferences =
        context.getSharedPreferences("drafts", Context.MODE_PRIVATE)

    fun clear() {
        pref.use {
            // Inside the editor lambda this resolves to Editor.clear, not this method, so it
            // removes every stored draft.
            clear()
        }
    }

    fun getDraft(chatId: Long): String = pref.getString("draft.$chatId", "") ?: ""

    fun setDraft(chatId: Long, text: String) = pref.use {
        putString("draft.$chatId", text)
    }

    fun SharedPreferences.use(block: SharedPreferences.Editor.() -> Unit) {
        edit().apply(block).apply()
    }
}
