/*
 * Reads the track id from the saved-state handle, asks the repository for that track's flow and
 * wraps each non-null track in MusicPlayUiState. stateIn keeps the latest value for collectors and
 * stops upstream once none has subscribed for TIMEOUT_MILLIS.
 */
package com.landara.dreamtunes.view_model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landara.dreamtunes.data.Music
import com.landara.dreamtunes.data.MusicRepository
import com.landara.dreamtunes.views.home.MusicPlayDestination
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

data class MusicPlayUiState(val musicItem: Music)

/**
 * The track whose id is the route argument; an empty Music (mid 0) until Room has read it.
 */
class MusicPlayViewModel(savedStateHandle: SavedStateHandle, musicRepository: MusicRepository) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException at construction when the route carries no id.
     */
    private val musicId: Int = checkNotNull(savedStateHandle[MusicPlayDestination.musicIdArg])

    /**
     * Nulls are filtered, so a missing row keeps the previous state instead of emitting null.
     */
    val musicPlayUiState: StateFlow<MusicPlayUiState> =
        musicRepository.getMusic(musicId)
            .filterNotNull()
            .map { MusicPlayUiState(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(MusicViewModel.TIMEOUT_MILLIS),
                initialValue = MusicPlayUiState(Music()),
            )
}
