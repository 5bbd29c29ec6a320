package com.landara.dreamtunes.view_model

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.data.MusicRepository
import com.landara.dreamtunes.`object`.Assets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class MusicViewModel(application: Application) : ViewModel() {
    private val musicRepository: MusicRepository
    private val httpClient = OkHttpClient()

    suspend fun updateMusicLock(music: Music) {
        musicRepository.updateMusic(music)
        Log.d("更新",music.toString())
    }
    /**
     * execute() blocks the calling thread, so the whole fetch runs on the IO dispatcher.
     */
    suspend fun fetchMusicList(): List<Music> = withContext(Dispatchers.IO) {
        try {
            // Random query value keeps the CDN from serving a cached copy
            val request = Request.Builder()
                .url(Assets.staticCDN+"data.json?v"+Math.random())
                .build()
            val response = httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                throw Exception("Failed to fetch music data: ${response.code}")
            }
            val jsonString = response.body?.string()
            val jsonObject = JSONObject(jsonString)
            val categoryJsonArray = jsonObject.getJSONArray("category")
            val categoryList = mutableListOf<String>()
            // "All" always sits at index 0, ahead of the categories from the JSON.
            categoryList.add("All")
            for (index in 0 until categoryJsonArray.length()) {
                categoryList.add(categoryJsonArray.getString(index))
            }
            // The category list is published before any tracks are parsed, so it stays set even if
            // parsing later fails.
            musicCategoryState.categoryList=categoryList
            val musicList = mutableListOf<Music>()
            
            // Every category name must also be a key under "data", or getJSONArray throws and the
            // whole call returns an empty list.
            for (index in 0 until categoryJsonArray.length()) {
                val musicArray = jsonObject.getJSONObject("data")
                    .getJSONArray(categoryJsonArray.getString(index))

                for (musicIndex in 0 until musicArray.length()) {
                    val musicObject = musicArray.getJSONObject(musicIndex)
                    val music = Music(
                        id = musicObject.getInt("id"),
                        category = categoryJsonArray.getString(index),
                        title = musicObject.getString("title"),
                        lock = musicObject.getInt("lock") == 1,
                        cover = musicObject.getString("cover"),
                        background = musicObject.getString("background"),
                        filename = musicObject.getString("path")
                    )
                    musicList.add(music)
                    // Each track is stored as soon as it is parsed, so a later failure leaves the
                    // earlier rows saved even though an empty list is returned.
                    musicRepository.insertMusic(
                        Music(
                            id = musicObject.getInt("id"),
                            category = categoryJsonArray.getString(index),
                            title = musicObject.getString("title"),
                            lock = musicObject.getInt("lock") == 1,
                            cover = musicObject.getString("cover"),
                            background = musicObject.getString("background"),
                            filename = musicObject.getString("path")
                        )
                    )
                }
            }
            response.close()
            musicList

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a non-2xx status or malformed JSON, returns an empty list
            // instead of throwing.
            listOf()
        }
    }

    companion object
}
