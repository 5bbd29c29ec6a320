/*
 * Holds the music list a screen shows, empty by default.
 */
package com.landara.dreamtunes.view_model

import com.landara.dreamtunes.data.Music

data class MusicUiState(val musicList: List<Music> = listOf())
