/*
 * Reads and writes a post's rich text through the database's rich-text DAO, converting between
 * domain and stored forms.
 */
package io.brasarel.sdk.data.db.local

import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.domain.entity.RichText

class RichTextLocal(
    private val db: AppDatabase,
) {
    suspend fun get(postId: Long): RichText? =
        db.richTextDao().get(postId)?.toEntity()

    suspend fun save(richText: RichText) {
        db.richTextDao().save(richText.toEntity())
    }
}
