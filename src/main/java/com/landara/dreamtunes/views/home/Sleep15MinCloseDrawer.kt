/*
 * Waits for the drawer to close, then sets the play flag to true only if a media player is held;
 * otherwise it leaves the flag alone.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState

suspend fun sleep15MinCloseDrawer(drawerState: DrawerState, mediaPlayerDelegate: MutableState<MediaPlayer?>, isPlayDelegate: MutableState<Boolean>) {
    drawerState.close()
    if (getMediaPlayer(mediaPlayerDelegate) != null) {
        setIsPlay(isPlayDelegate, true)
    }
}
