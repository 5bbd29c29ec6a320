/*
 * Adapts a flow of music lists into a cold flow of UI states that runs only when collected.
 */
package com.landara.dreamtunes.view_model

import com.landara.dreamtunes.data.Music
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted music list to a MusicUiState
class MusicUiStateFlow(
    private val source: Flow<List<Music>>
) : Flow<MusicUiState> {
    override suspend fun collect(collector: FlowCollector<MusicUiState>) {
        // Each collect call collects the source again, so every collector gets its own upstream.
        source.collect { musicList ->
            collector.emit(MusicUiState(musicList))
        }
    }
}
