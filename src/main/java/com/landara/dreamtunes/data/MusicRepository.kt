/*
 * Abstracts music storage so callers work with Flows and suspend calls, not the DAO.
 */
package com.landara.dreamtunes.data

import kotlinx.coroutines.flow.Flow

interface MusicRepository {

    fun getAllMusic(): Flow<List<Music>>

    fun getCategoryAllMusic(category: String): Flow<List<Music>>

    fun getMusic(mid: Int): Flow<Music>

    /**
     * The one write here that is not suspend.
     */
    fun insertAllMusic(music: List<Music>)

    suspend fun insertMusic(music: Music)

    suspend fun updateMusic(music: Music)

    suspend fun deleteMusic(music: Music)
}
