package com.landara.dreamtunes.views.home

import com.landara.dreamtunes.R
import com.landara.dreamtunes.navigation.NavigationDestination

object MusicPlayDestination : NavigationDestination {
    override val route: String
        get() = "music_play_screen"
    override val titleRes: Int
        get() = R.string.music_play_title
    const val musicIdArg = "musicId" // Name of the navigation argument holding the music ID
    /**
     * Evaluates to "music_play_screen/{musicId}", so the placeholder name always matches
     * musicIdArg.
     */
    val routeWithArgs = "$route/{$musicIdArg}" // Route with the music ID placeholder
}
