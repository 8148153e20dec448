/*
 * Room result combining a post row with its reactions, plus a translation and read status that
 * Room leaves null when all their columns are null.
 */
package io.brasarel.sdk.data.db.dto

import androidx.room.Embedded
import io.brasarel.sdk.data.db.tables.PostReadStatusTable
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

data class PostEntity(
   @Embedded val post: PostTable,
   @Embedded var reactions: ReactionsTable,
   @Embedded var translation: TranslationEntity?,
   @Embedded var read: PostReadStatusTable?
)
