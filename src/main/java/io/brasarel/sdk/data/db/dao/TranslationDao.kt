/*
 * Declares the Room queries on the translations table: a one-shot lookup by id, hash and target
 * language, a save that replaces any row clashing on its key, and flows of the whole table or one
 * id's row.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TranslationDao {

    /**
     * A translation made for this version of the card into this language, if one is stored.
     */
    @Query("SELECT * FROM translations WHERE id = :id AND hash = :version AND `to` = :language LIMIT 1")
    abstract suspend fun find(id: Long, version: String, language: String): TranslationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(translation: TranslationEntity)

    @Query("SELECT * FROM translations")
    abstract fun observe(): Flow<List<TranslationEntity>>

    /**
     * Matches id alone, so when several rows share an id the emitted one is whichever SQLite
     * yields first.
     */
    @Query("SELECT * FROM translations WHERE id = :id LIMIT 1")
    abstract fun observe(id: Long): Flow<TranslationEntity?>
}
