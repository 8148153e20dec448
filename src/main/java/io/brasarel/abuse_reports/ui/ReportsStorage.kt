/*
 * Remembers on the device which chats, users, comments, messages and posts have already been
 * reported, in a private SharedPreferences file named after the package. Each kind keeps its own
 * string set of ids. The save methods add an id to that set and the is methods test for it, so a
 * caller checks first and saves after a report goes through. Ids are stored as decimal strings and
 * parsed back on every lookup.
 */
package io.brasarel.abuse_reports.ui

import android.content.Context
import androidx.core.content.edit

class ReportsStorage(
    context: Context,
) {
    private val prefs = context.getSharedPreferences(
        context.packageName + ":abuse-reports",
        Context.MODE_PRIVATE
    )

    fun isChatReportSent(id: Long): Boolean {
        // The empty default means a kind that was never saved yields false rather than null.
        // Entries that do not parse as Long are skipped by mapNotNull.
        val savedChatReports = prefs.getStringSet("chats", mutableSetOf())!!
        return savedChatReports
            .mapNotNull { it.toLongOrNull() }
            .any { it == id }
    }

    fun isUserReportSent(id: Long): Boolean {
        val savedChatReports = prefs.getStringSet("users", mutableSetOf())!!
        return savedChatReports
            .mapNotNull { it.toLongOrNull() }
            .any { it == id }
    }

    fun isCommentReportSent(id: Long): Boolean {
        val savedChatReports = prefs.getStringSet("comments", mutableSetOf())!!
        return savedChatReports
            .mapNotNull { it.toLongOrNull() }
            .any { it == id }
    }

    fun isMessageReportSent(id: Long): Boolean {
        val savedChatReports = prefs.getStringSet("messages", mutableSetOf())!!
        return savedChatReports
            .mapNotNull { it.toLongOrNull() }
            .any { it == id }
    }

    fun isPostReportSent(id: Long): Boolean {
        val savedChatReports = prefs.getStringSet("posts", mutableSetOf())!!
        return savedChatReports
            .mapNotNull { it.toLongOrNull() }
            .any { it == id }
    }

    fun saveChatReportSent(chatId: Long) {
        // commit = true writes the change to disk on the calling thread before returning.
        prefs.edit(commit = true) {
            // The set returned by getStringSet must not be changed in place, so it is copied with
            // toMutableSet before adding. Saving chat 42 twice leaves a single "42" entry.
            val savedChatReports = prefs.getStringSet("chats", mutableSetOf())!!
            this.putStringSet(
                "chats",
                savedChatReports.toMutableSet().also { it.add(chatId.toString()) }
            )
        }
    }

    fun saveUserReportSent(chatId: Long) {
        prefs.edit(commit = true) {
            val savedChatReports = prefs.getStringSet("users", mutableSetOf())!!
            this.putStringSet(
                "users",
                savedChatReports.toMutableSet().also { it.add(chatId.toString()) }
            )
        }
    }

    fun savePostReportSent(chatId: Long) {
        prefs.edit(commit = true) {
            val savedChatReports = prefs.getStringSet("posts", mutableSetOf())!!
            this.putStringSet(
                "posts",
                savedChatReports.toMutableSet().also { it.add(chatId.toString()) }
            )
        }
    }

    fun saveCommentReportSent(chatId: Long) {
        prefs.edit(commit = true) {
            val savedChatReports = prefs.getStringSet("comments", mutableSetOf())!!
            this.putStringSet(
                "comments",
                savedChatReports.toMutableSet().also { it.add(chatId.toString()) }
            )
        }
    }

    fun saveMessageReportSent(chatId: Long) {
        prefs.edit(commit = true) {
            val savedChatReports = prefs.getStringSet("messages", mutableSetOf())!!
            this.putStringSet(
                "messages",
                savedChatReports.toMutableSet().also { it.add(chatId.toString()) }
            )
        }
    }
}
