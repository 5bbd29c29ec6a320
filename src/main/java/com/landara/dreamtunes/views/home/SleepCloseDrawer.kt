/*
 * Waits for the drawer to close, then sets the play flag to true only when a media player is held;
 * it writes no duration itself.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState

suspend fun sleepCloseDrawer(drawerState: DrawerState, mediaPlayerDelegate: MutableState<MediaPlayer?>, isPlayDelegate: MutableState<Boolean>) {
    drawerState.close()
    if (getMediaPlayer(mediaPlayerDelegate) != null) {
        setIsPlay(isPlayDelegate, true)
    }
}
