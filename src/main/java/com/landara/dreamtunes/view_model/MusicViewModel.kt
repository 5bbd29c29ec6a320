/*
 * Exposes the stored tracks as a StateFlow and keeps a Compose-held category list for the screen's
 * tabs. At construction it launches two coroutines on viewModelScope. One merges the categories of
 * tracks already stored into the category state. The other downloads a JSON catalogue, replaces
 * the category list with "All" plus the downloaded names, and inserts every parsed track into the
 * repository. musicUiState then picks those inserts up through the repository flow.
 */
package com.landara.dreamtunes.view_model

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.data.MusicRepository
import com.landara.dreamtunes.`object`.Assets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class MusicViewModel(private val musicRepository: MusicRepository) : ViewModel() {
    private val httpClient = OkHttpClient()

    /**
     * Holds the default MusicUiState until the repository emits, and keeps collecting for five
     * seconds after the last subscriber leaves, so a brief gap such as a rotation does not restart
     * the query.
     */
    val musicUiState: StateFlow<MusicUiState> =
        musicRepository.getAllMusic()
            .map { MusicUiState(musicList = it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(TIMEOUT_MILLIS),
                initialValue = MusicUiState(),
            )

    companion object {
        const val TIMEOUT_MILLIS = 5_000L
    }

    /**
     * Both init coroutines write its categoryList, one merging and one replacing, and they run
     * concurrently.
     */
    var musicCategoryState by mutableStateOf(MusicCategoryState())

    init {
        viewModelScope.launch {
            InitMusicData()
        }

        viewModelScope.launch {
            fetchMusicList()

        }
    }

    /**
     * Publishes "All" and each category of the tracks already stored, keeping any category that
     * fetchMusicList has published meanwhile, so tabs exist before, and without, a download.
     */
    suspend fun InitMusicData() {
        // first() takes one snapshot of the stored tracks, so tracks inserted later do not reach
        // this merge.
        val storedCategories = musicRepository.getAllMusic().first().map { it.category }
        musicCategoryState.categoryList = (musicCategoryState.categoryList + storedCategories).distinct()
    }

    /**
     * Persists the given track as passed, for example after its lock flag was changed, then logs
     * it.
     */
    suspend fun updateMusicLock(music: Music) {
        musicRepository.updateMusic(music)
        Log.d("更新",music.toString())
    }
    /**
     * Runs on the IO dispatcher because OkHttp's execute() blocks. The expected JSON has a
     * "category" array of names and a "data" object mapping each name to an array of track
     * objects.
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
            categoryList.add("All")
            for (index in 0 until categoryJsonArray.length()) {
                categoryList.add(categoryJsonArray.getString(index))
            }
            // Published before any track is parsed, so the new tabs stay even if a later step
            // throws.
            musicCategoryState.categoryList=categoryList
            val musicList = mutableListOf<Music>()
            
            for (index in 0 until categoryJsonArray.length()) {
                val musicArray = jsonObject.getJSONObject("data")
                    .getJSONArray(categoryJsonArray.getString(index))

                for (musicIndex in 0 until musicArray.length()) {
                    val musicObject = musicArray.getJSONObject(musicIndex)
                    val music = Music(
                        mid = musicObject.getInt("id"),
                        category = categoryJsonArray.getString(index),
                        title = musicObject.getString("title"),
                        is_lock = musicObject.getInt("lock") == 1,
                        cover = musicObject.getString("cover"),
                        background = musicObject.getString("background"),
                        path = musicObject.getString("path")
                    )
                    musicList.add(music)
                    musicRepository.insertMusic(music)
                }
            }
            response.close()
            musicList

        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, whether HTTP, a missing key or bad JSON, an empty list is returned
            // and tracks inserted before the failure stay stored.
            listOf()
        }
    }
}
