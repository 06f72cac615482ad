/*
 * Generic Room DAO that entity DAOs extend, and both inserts replace rows on key conflict.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<in T> {

    @Update
    fun update(entity: T?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: T?)

    /**
     * JvmSuppressWildcards keeps the Java parameter as List<T>, the form Room expects.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entitys: List<@JvmSuppressWildcards T>)

    @Delete
    fun delete(entity: T?)
}
