/*
 * Implements the repository by forwarding each call unchanged to the injected MusicDao, so
 * ordering, conflict handling and Flow updates are exactly the DAO's.
 */
package com.landara.dreamtunes.data

import kotlinx.coroutines.flow.Flow

class OfflineMusicRepository(private val musicDao: MusicDao) : MusicRepository {

    override fun getAllMusic(): Flow<List<Music>> = musicDao.getAllMusics()

    override fun getCategoryAllMusic(category: String): Flow<List<Music>> = musicDao.getCategoryAllMusics(category)

    override fun getMusic(mid: Int): Flow<Music> = musicDao.getMusic(mid)

    /**
     * Runs on the caller's thread because the DAO method is not suspend.
     */
    override fun insertAllMusic(music: List<Music>) = musicDao.insertAll(music)

    override suspend fun insertMusic(music: Music) = musicDao.insert(music)

    override suspend fun updateMusic(music: Music) = musicDao.update(music)

    override suspend fun deleteMusic(music: Music) = musicDao.delete(music)

}
