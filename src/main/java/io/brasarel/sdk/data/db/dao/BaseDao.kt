/*
 * Generic Room DAO methods shared by typed DAOs. Inserts replace any row with the same primary
 * key, while update and delete match rows by primary key and skip entities that have no stored
 * row.
 */
package io.brasarel.sdk.data.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<T>)

    @Update
    suspend fun update(propertyChanged: T)

    @Update
    suspend fun update(propertyChanged: List<T>)

    @Delete
    suspend fun delete(entity: T)

    @Delete
    suspend fun delete(entities: List<T>)
}
