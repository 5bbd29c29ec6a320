package com.landara.dreamtunes.view_model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landara.dreamtunes.data.MusicRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class MusicViewModel(private val musicRepository: MusicRepository) : ViewModel() {
    private val httpClient = OkHttpClient()

    /**
     * Collection stays active 5 s after the last subscriber leaves, so a brief gap reuses it; an
     * empty MusicUiState shows until the repository first emits.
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
        private const val TIMEOUT_MILLIS = 5_000L
    }

    var musicCategoryState by mutableStateOf(MusicCategoryState())

    /**
     * Two separate coroutines, so InitMusicData and fetchMusicList run in no guaranteed order once
     * either suspends.
     */
    init {
        viewModelScope.launch {
            InitMusicData()
        }

        viewModelScope.launch {
            fetchMusicList()

        }
    }

}
