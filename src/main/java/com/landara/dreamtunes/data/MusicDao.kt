/*
 * Room queries on music_table; each Flow re-emits after the table changes.
 */
package com.landara.dreamtunes.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface MusicDao {

    /**
     * Both list queries sort by mid ascending, so rows come in key order.
     */
    @Query("SELECT * FROM music_table ORDER BY mid ASC")
    fun getAllMusics(): Flow<List<Music>>

    @Query("SELECT * FROM music_table WHERE category = :category ORDER BY mid ASC")
    fun getCategoryAllMusics(category: String): Flow<List<Music>>

    @Query("SELECT * FROM music_table WHERE mid = :mid")
    fun getMusic(mid: Int): Flow<Music>

    /**
     * IGNORE skips a row whose mid already exists instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(music: Music)

    /**
     * Blocking, and using Room's default ABORT conflict strategy, unlike insert.
     */
    @Insert
    fun insertAll(music: List<Music>)

    @Update
    suspend fun update(music: Music)

    @Delete
    suspend fun delete(music: Music)
}
