/*
 * Applies a confirmed time-picker choice: hides the picker, closes the drawer, stores the timer
 * length, then sets the play flag when a media player is held.
 */
package com.landara.dreamtunes.views.home

import android.media.MediaPlayer
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

suspend fun confirmTimePickerCloseDrawer(drawerState: DrawerState, state: TimePickerState, showTimePickerDelegate: MutableState<Boolean>, durationInSecondsDelegate: MutableState<Long>, mediaPlayerDelegate: MutableState<MediaPlayer?>, isPlayDelegate: MutableState<Boolean>) {
    setShowTimePicker(showTimePickerDelegate, false)
    // This suspends until the drawer is shut, so the duration below is stored only after that.
    drawerState.close()
    // Timer length in seconds from the picked hours and minutes
    setDurationInSeconds(durationInSecondsDelegate, state.hour.toLong() * 60 * 60 + state.minute * 60)
    if (getMediaPlayer(mediaPlayerDelegate) != null) {
        setIsPlay(isPlayDelegate, true)
    }
}
